package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * Title row above a group of results; the type picks the title.
 */
class SearchHeaderItem(val type: SearchTypeEnum) : DisplayableNotUpdatableItem() {

    override fun getItemId(): String = type.name
}
