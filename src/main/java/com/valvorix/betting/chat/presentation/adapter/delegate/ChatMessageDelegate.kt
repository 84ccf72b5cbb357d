/*
 * Renders follow-up messages from other users, meaning messages that continue a group started by
 * the same user. The selection is made with isHeadMessage, and each message is bound to a
 * ChatMessageHolder.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.presentation.adapter.holder.ChatMessageHolder
import com.valvorix.betting.databinding.ItemChatMessageUserBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The long-tap listener is passed to each holder.
 */
class ChatMessageDelegate(
    private val onMessageLongTapListener: (item: ChatMessageModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Accepts only messages from other users that are not heads. For example, with messages from
     * user A, A and then B at positions 0 to 2, only position 1 is accepted. Position 0 has no
     * previous item, and position 2 follows a different user.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ChatMessageModel &&
                !(items[position] as ChatMessageModel).selfMessage &&
                !items.isHeadMessage(
                    position,
                    (items[position] as ChatMessageModel).user.id
                )

    /**
     * The row is inflated without attaching it to the parent, leaving that to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChatMessageHolder(
            binding = ItemChatMessageUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onMessageLongTapListener = onMessageLongTapListener
        )

    /**
     * Payloads are ignored, so each bind is a full bind. The cast holds because isForViewType
     * accepted only ChatMessageModel items.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ChatMessageHolder).bind(items[position] as ChatMessageModel)
    }

}
