/*
 * State for an odds screen: both lists default to empty and error to null, while callers must
 * always pass the empty and loading flags.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.model.LineModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class OddsScreenModel(
    val betLinesList: List<DisplayableItem> = listOf(),
    val linesList: List<LineModel> = listOf(),
    val empty: Boolean,
    val error: Throwable? = null,
    val loading: Boolean
)
