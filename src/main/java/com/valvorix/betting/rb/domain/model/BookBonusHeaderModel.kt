/*
 * Displayable list item carrying a bonus count for a header row.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookBonusHeaderModel(
    val bonusesCount: Int
) : DisplayableItem()
