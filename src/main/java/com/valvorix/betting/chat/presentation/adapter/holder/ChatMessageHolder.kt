/*
 * Binds a message from another user into a row without an avatar, filling name, text, time and an
 * optional quoted parent. The long-press listener is set once in init and reads the lateinit
 * model, so bind must be called before the row can be long-pressed, or the read throws.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.databinding.ItemChatMessageUserBinding
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

internal class ChatMessageHolder(
    val binding: ItemChatMessageUserBinding,
    private val onMessageLongTapListener: (model: ChatMessageModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: ChatMessageModel

    init {
        binding.ltContainer.setOnLongClickListener {
            onMessageLongTapListener.invoke(model)
            true
        }
    }

    fun bind(model: ChatMessageModel) {
        this.model = model
        with(binding) {
            // The else branch hides a parent block that a recycled row may still show from an
            // earlier message.
            if (model.parentMessage != null) {
                ChatMessageParentHolder(ltParentContainer).bind(model.parentMessage)
            } else ltParentContainer.root.visible(false)
            txtComment.text = model.text
            txtUserName.text = model.user.name
            txtTime.text = TimeUtils.showTime(model.time)
        }
    }
}
