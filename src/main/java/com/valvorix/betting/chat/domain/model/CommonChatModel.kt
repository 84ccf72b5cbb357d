/*
 * Parcelable descriptor of a shared chat, made of an id and a type that defaults to MAIN.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcelable

import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonChatModel(
    val chatId: String,
    val chatType: ChatType = ChatType.MAIN
) : DisplayableNotUpdatableItem(), Parcelable {
    /**
     * Joins chatId with chatType's string form, so one chat id under two types gives two distinct
     * item ids.
     */
    override fun getItemId(): String {
        return chatId + chatType
    }
}
