/*
 * A view-type check that claims any list item that is a ForecastProgressItem, ignoring the list
 * and position.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem

internal object ProgressIsForViewType : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ForecastProgressItem
    }
}
