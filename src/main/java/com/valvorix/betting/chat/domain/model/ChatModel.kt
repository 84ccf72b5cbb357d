/*
 * Parcelable chat list row that carries a common, custom or match chat in nullable fields; each
 * isX check tells whether that field is set, and the matching getX returns it.
 */
package com.valvorix.betting.chat.domain.model

import android.os.Parcelable

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatModel(
    private val chatId: String,
    private val commonChatModel: CommonChatModel? = null,
    val customChatModel: CustomChatModel? = null,
    val matchChatModel: MatchChatModel? = null
) : DisplayableItem(), Parcelable {

    fun isCommonChat(): Boolean {
        return commonChatModel != null
    }

    /**
     * Call only after isCommonChat returns true; on a null field this cast throws, as do the other
     * two getters.
     */
    fun getCommonChat(): CommonChatModel {
        return commonChatModel as CommonChatModel
    }

    fun isCustomChat(): Boolean {
        return customChatModel != null
    }

    fun getCustomChat(): CustomChatModel {
        return customChatModel as CustomChatModel
    }

    fun isMatchChat(): Boolean {
        return matchChatModel != null
    }

    fun getMatchChat(): MatchChatModel {
        return matchChatModel as MatchChatModel
    }

    /**
     * Only chatId identifies the row, so changing the wrapped chat keeps the same item id.
     */
    override fun getItemId(): String {
        return chatId
    }
}
