/*
 * Marks an empty user forecast list, keyed by its two flags; for example true and false give the
 * id "true false".
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class EmptyUserForecastsItem(
    val withAction:Boolean,
    val selfForecasts:Boolean
): DisplayableNotUpdatableItem() {
    override fun getItemId(): String {
        return "$withAction $selfForecasts"
    }
}
