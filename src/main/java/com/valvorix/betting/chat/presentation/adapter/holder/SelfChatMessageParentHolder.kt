/*
 * Fills the quoted-parent block inside the user's own message with the parent's author and text.
 * It works like ChatMessageParentHolder but on the self-message layout.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.ParentChatMessageModel
import com.valvorix.betting.databinding.LayoutParentCommentInSelfMessageBinding
import com.valvorix.betting.utils.visible

internal class SelfChatMessageParentHolder(private val binding: LayoutParentCommentInSelfMessageBinding) {

    fun bind(model: ParentChatMessageModel) {
        // Restores visibility that the row holder may have turned off for an earlier message
        // without a parent.
        binding.root.visible(true)
        binding.txtParentUsername.text = model.user.name
        // When isBanned is true, the chat_message_deleted string is shown instead of the original
        // text.
        binding.txtParentText.text =
            if (model.isBanned) {
                binding.root.context.getString(R.string.chat_message_deleted)
            } else model.text
    }
}
