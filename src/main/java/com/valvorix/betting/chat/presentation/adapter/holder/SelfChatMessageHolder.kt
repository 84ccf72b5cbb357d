/*
 * Binds the user's own message into the plain profile-message row, filling text, time and an
 * optional quoted parent, with no name set. Its long-press listener is attached once and reads the
 * lateinit model, so a long press before the first bind would throw.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.databinding.ItemChatMessageProfileBinding
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

internal class SelfChatMessageHolder(
    private val binding: ItemChatMessageProfileBinding,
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
        // Each bind overwrites model, so a long press on a reused row reports the message now
        // shown.
        this.model = model
        with(binding) {
            // The else branch resets parent visibility left behind by a recycled row.
            if (model.parentMessage != null) {
                SelfChatMessageParentHolder(ltParentContainer).bind(model.parentMessage)
            } else ltParentContainer.root.visible(false)
            txtComment.text = model.text
            txtTime.text = TimeUtils.showTime(model.time)
        }
    }
}
