/*
 * Displays native ad rows within a post's list of DisplayableItem. Entries that are AdsModel are
 * matched, each gets a PostNativeAdHolder built from ItemPostNativeAdBinding, and the holder
 * receives the ad model on bind. The click and show callbacks given to the constructor reach every
 * holder created.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.blog.presentation.adapter.holder.PostNativeAdHolder
import com.valvorix.betting.databinding.ItemPostNativeAdBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class PostNativeAdDelegate(
    private val onAdClickListener: (AdsModel) -> Unit,
    private val onAdShowListener: (AdsModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPostNativeAdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Listeners are handed over at creation, not at bind, so a recycled holder keeps the same
        // callbacks while its ad changes.
        return PostNativeAdHolder(
            binding, onAdClickListener, onAdShowListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is AdsModel

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The casts hold only because isForViewType matched an AdsModel at this position. Payloads
        // are ignored, so every bind passes the whole model again.
        with(holder as PostNativeAdHolder) {
            bind(items[position] as AdsModel)
        }
    }
}
