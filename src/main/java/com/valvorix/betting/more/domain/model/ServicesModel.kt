/*
 * Groups a list of items into one displayable item, with a containsLoader flag beside them.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

data class ServicesModel(
    private val id: String = UtilsFunctions.getRandomId(),
    val services: List<DisplayableItem> = emptyList(),
    val containsLoader: Boolean = false
) : DisplayableNotUpdatableItem()
