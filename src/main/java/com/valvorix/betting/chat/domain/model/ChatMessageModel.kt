/*
 * Parcelable chat message row with its author, text, time and an optional quoted parent message.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcelable

import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMessageModel(
    val id: String,
    val user: ProfileModel,
    val text: String,
    val time: Int,
    val parentMessage: ParentChatMessageModel?,
    private val isBanned: Boolean,
    val selfMessage: Boolean
) : DisplayableItem(), Parcelable {

    /**
     * The id concatenates id, the own-message flag, text and time; for example "7", true, "hi" and
     * 120 give "7truehi120", so a changed text yields a new item id.
     */
    override fun getItemId(): String {
        return id + selfMessage + text + time
    }
}
