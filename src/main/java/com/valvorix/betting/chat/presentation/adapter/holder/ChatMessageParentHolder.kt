/*
 * Fills the quoted-parent block inside another user's message row with the parent's author and
 * text. Each bind of a row wraps the included binding in a new instance.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.ParentChatMessageModel
import com.valvorix.betting.databinding.LayoutParentCommentBinding
import com.valvorix.betting.utils.visible

internal class ChatMessageParentHolder(private val binding: LayoutParentCommentBinding) {

    fun bind(model: ParentChatMessageModel) {
        // Undoes any hiding the row holder did earlier for a message that had no parent.
        binding.root.visible(true)
        binding.txtParentUsername.text = model.user.name
        // When the parent is banned, the chat_message_deleted string replaces its text.
        binding.txtParentText.text =
            if (model.isBanned) {
                binding.root.context.getString(R.string.chat_message_deleted)
            } else model.text
    }
}
