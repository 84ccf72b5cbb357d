package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * Row shown when a query finds nothing.
 */
class SearchEmptyItem : DisplayableNotUpdatableItem()
