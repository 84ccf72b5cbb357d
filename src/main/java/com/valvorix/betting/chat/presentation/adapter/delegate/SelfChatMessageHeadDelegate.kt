/*
 * Renders the current user's own head chat messages with the profile-head layout. Matching
 * positions get a SelfChatMessageHeadHolder built with the long-tap callback, and onBindViewHolder
 * hands it the message at that position.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.presentation.adapter.holder.SelfChatMessageHeadHolder
import com.valvorix.betting.databinding.ItemChatMessageProfileHeadBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

internal class SelfChatMessageHeadDelegate(
    private val onMessageLongTapListener: (ChatMessageModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Accepts only ChatMessageModel items with selfMessage set for which isHeadMessage holds at
     * this position for the author's id; && short-circuits, so that check runs only for own
     * messages.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position].let { item ->
        item is ChatMessageModel && item.selfMessage && items.isHeadMessage(position, item.user.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SelfChatMessageHeadHolder(
        binding = ItemChatMessageProfileHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onMessageLongTapListener = onMessageLongTapListener
    )

    /**
     * Both casts rely on isForViewType having matched this position; payloads are ignored, so each
     * bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as SelfChatMessageHeadHolder).bind(items[position] as ChatMessageModel)
    }
}
