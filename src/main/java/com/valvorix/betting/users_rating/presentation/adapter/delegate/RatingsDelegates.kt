/*
 * Holds adapter delegates built with the adapterdelegates DSL for the rating list.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem

object RatingsDelegates {

    /**
     * Claims positions whose item is an EmptyItem and inflates layout_rating_empty; the empty
     * block binds nothing, so the row is static.
     */
    fun emptyRatingsDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<EmptyItem, DisplayableItem>(R.layout.layout_rating_empty) {}
}
