package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * "See all users" row under the users of the extended search.
 */
class SearchAllUsersItem : DisplayableNotUpdatableItem()
