/*
 * List item for an empty matches state, carrying one live flag that defaults to false.
 */
package com.valvorix.betting.mc.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class MatchCenterEmptyMatchesItem(
    val live: Boolean = false
) : DisplayableNotUpdatableItem()
