/*
 * Non-updatable list item pairing a title resource id with a search type, with data-class equality
 * over both.
 */
package com.valvorix.betting.favorites.item

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class FavoritesTitleItem(val titleRes: Int, val type: SearchTypeEnum) :
    DisplayableNotUpdatableItem()
