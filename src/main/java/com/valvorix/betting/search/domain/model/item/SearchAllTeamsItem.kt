package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * "See all teams" row under the teams of the extended search.
 */
class SearchAllTeamsItem : DisplayableNotUpdatableItem()
