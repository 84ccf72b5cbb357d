/*
 * Callback that hands an implementer a list of bet lines to apply.
 */
package com.valvorix.betting.listeners

import com.valvorix.betting.model.LineModel

interface OnFilterListener {
    fun setBetLinesData(betLines: List<LineModel>)
}
