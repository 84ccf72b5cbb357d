/*
 * Groups child list items under a title with an expanded flag.
 */
package com.valvorix.betting.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class ForecastParentModel(
    val title: String = "",
    val childModels: List<DisplayableItem>,
    val isExpanded: Boolean = true,
) : DisplayableItem() {

    fun getChildModelsSize(): Int = childModels.size
}
