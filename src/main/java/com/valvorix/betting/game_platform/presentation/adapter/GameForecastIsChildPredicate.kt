/*
 * Decides which DisplayableItem entries this delegate handles. It accepts only GameForecast
 * instances whose parentId is null or empty and ignores the list and the position.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

// Matches top-level forecasts, i.e. those without a parent.
internal object GameForecastIsChildPredicate :
    (DisplayableItem, List<DisplayableItem>, Int) -> Boolean {
    override fun invoke(item: DisplayableItem, items: List<DisplayableItem>, position: Int): Boolean {
        return item is GameForecast && item.parentId.isNullOrEmpty()
    }
}
