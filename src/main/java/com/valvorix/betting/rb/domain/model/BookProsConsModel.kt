/*
 * Displayable item carrying two string lists, pros and cons.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookProsConsModel(
    val pros: List<String> = listOf(),
    val cons: List<String> = listOf()
) : DisplayableItem() {
    /**
     * True only when both lists are empty.
     */
    val isEmptyModel: Boolean
        get() = pros.isEmpty() && cons.isEmpty()
}
