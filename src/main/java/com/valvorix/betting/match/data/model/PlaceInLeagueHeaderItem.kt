package com.valvorix.betting.match.data.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * Displayable item for the placement header item
 */

class PlaceInLeagueHeaderItem : DisplayableNotUpdatableItem()
