/*
 * Non-updatable list item holding a title resource id and a search type, with data-class equality
 * over both.
 */
package com.valvorix.betting.favorites.item

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class FavoritesEmptyItem(val titleRes: Int, val type: SearchTypeEnum) :
    DisplayableNotUpdatableItem()
