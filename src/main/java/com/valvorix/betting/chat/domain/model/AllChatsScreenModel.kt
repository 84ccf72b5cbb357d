/*
 * Chat list screen state, holding the shown items, a loading flag and a list of possibly null
 * errors.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class AllChatsScreenModel(
    val chatsDataList: List<DisplayableItem>,
    val loading: Boolean,
    private val errorList: List<Throwable?> = emptyList()
) {
    /**
     * Null entries are skipped, so a list holding only nulls reports no error.
     */
    fun hasError(): Boolean {
        return errorList.filterNotNull().isNotEmpty()
    }

    fun getErrors(): List<Throwable> {
        return errorList.filterNotNull()
    }
}
