/*
 * Renders the current user's own messages that continue a group, meaning those whose previous item
 * is a message from the same user id. Each one is bound to a SelfChatMessageHolder.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.presentation.adapter.holder.SelfChatMessageHolder
import com.valvorix.betting.databinding.ItemChatMessageProfileBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The long-tap listener is passed to each holder.
 */
class SelfChatMessageDelegate(
    private val onMessageLongTapListener: (item: ChatMessageModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * The safe cast yields null for non-message items, and null is not equal to true. The && then
     * stops before the hard cast below, so that cast only runs on messages. A self message at
     * position 0 or after another user's message is a head, so this returns false for it.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        (items[position] as? ChatMessageModel)?.selfMessage == true &&
                !items.isHeadMessage(
                    position,
                    (items[position] as ChatMessageModel).user.id
                )

    /**
     * The row is inflated with attachToRoot set to false, as RecyclerView adds item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SelfChatMessageHolder(
            binding = ItemChatMessageProfileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onMessageLongTapListener = onMessageLongTapListener
        )

    /**
     * Payloads are ignored, so every bind is a full bind of the message.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as SelfChatMessageHolder).bind(items[position] as ChatMessageModel)
    }

}
