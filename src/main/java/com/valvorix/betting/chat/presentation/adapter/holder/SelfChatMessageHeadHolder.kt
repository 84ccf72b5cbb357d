/*
 * Binds the user's own message into a head row showing text, time and an optional quoted parent,
 * with no sender name set. Quotes go through SelfChatMessageParentHolder, which works on the
 * self-message parent layout. The long-press listener reads the lateinit model, so bind must come
 * before any long press.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.databinding.ItemChatMessageProfileHeadBinding
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

internal class SelfChatMessageHeadHolder(
    private val binding: ItemChatMessageProfileHeadBinding,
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
            // The parent block is hidden explicitly because a recycled row may still show an
            // earlier parent.
            if (model.parentMessage != null) {
                SelfChatMessageParentHolder(ltParentContainer).bind(model.parentMessage)
            } else ltParentContainer.root.visible(false)
            txtComment.text = model.text
            txtTime.text = TimeUtils.showTime(model.time)
        }
    }
}
