@file:JvmName("ChatDelegatesFunctionsKt")

package com.valvorix.betting.chat.presentation.adapter.delegate

import com.valvorix.betting.chat.domain.model.ChatMessageModel

// A message starts a new group unless the previous item is a message from the same user.
fun List<Any>.isHeadMessage(position: Int, userId: String): Boolean =
    if (position != 0 && this[position - 1] is ChatMessageModel) {
        (this[position - 1] as ChatMessageModel).user.id != userId
    } else {
        // Position 0, or a non-message item above, always starts a new group.
        true
    }
