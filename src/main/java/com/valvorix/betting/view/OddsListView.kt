/*
 * Odds contract that separates a non-empty list, an empty result and an inner error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.OddsModel

interface OddsListView : ConnectionErrorView, ErrorView {
    fun onOddsList(odds: List<OddsModel>)
    fun onEmptyOddsList()
    fun onOddsInnerError()
}
