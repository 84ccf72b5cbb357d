package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Section title of the game screen (rules, prizes or forecasts); one per section type.
 */
class GameHeaderTitleModel(val type: GameHeaderType) : DisplayableItem() {
    override fun getItemId(): String = type.name
}
