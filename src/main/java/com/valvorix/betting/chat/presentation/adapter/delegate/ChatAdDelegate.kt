/*
 * Renders ad items in a chat list by creating ChatAdHolder rows and binding AdsModel values to
 * them, passing click and show callbacks through to the holder.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.chat.presentation.adapter.holder.ChatAdHolder
import com.valvorix.betting.databinding.ItemChatAdBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Both listeners are passed to every holder this delegate creates.
 */
class ChatAdDelegate(
    private val onAdClickListener: (item: AdsModel) -> Unit,
    private val onAdShowListener: (item: AdsModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Only AdsModel items are claimed, which is what lets the casts in onBindViewHolder hold.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is AdsModel

    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChatAdHolder(
            binding = ItemChatAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onAdClickListener = onAdClickListener,
            onAdShowListener = onAdShowListener
        )

    /**
     * Payloads are ignored, so every bind, including a partial change, rebinds the whole ad.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ChatAdHolder).bind(items[position] as AdsModel)
    }

}
