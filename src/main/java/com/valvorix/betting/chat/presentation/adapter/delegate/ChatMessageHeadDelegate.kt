/*
 * Renders the first message of a group from another user, using the row that also carries profile
 * click handling. It complements ChatMessageDelegate, since the same isHeadMessage check is used
 * here without the negation.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.presentation.adapter.holder.ChatMessageHeadHolder
import com.valvorix.betting.databinding.ItemChatMessageUserHeadBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The profile listener receives the user's id and a name that may be null, so callers must handle
 * a missing name.
 */
class ChatMessageHeadDelegate(
    private val onMessageLongTapListener: (item: ChatMessageModel) -> Unit,
    private val onProfileClickListener: (userId: String, userName: String?) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * A message from another user counts as a head when it is at position 0, when the previous
     * item is not a message (for example, an ad), or when the previous message came from a
     * different user. A message after a break therefore shows its header again.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ChatMessageModel &&
                !(items[position] as ChatMessageModel).selfMessage &&
                items.isHeadMessage(
                    position,
                    (items[position] as ChatMessageModel).user.id
                )

    /**
     * Both listeners are handed to each ChatMessageHeadHolder that is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChatMessageHeadHolder(
            binding = ItemChatMessageUserHeadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onMessageLongTapListener = onMessageLongTapListener,
            onProfileClickListener = onProfileClickListener
        )

    /**
     * The cast holds because isForViewType accepted only ChatMessageModel items at this position.
     * Payloads are ignored, so the head row is fully rebound.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ChatMessageHeadHolder).bind(items[position] as ChatMessageModel)
    }

}
