/*
 * Callback through which an implementer receives a bet request, comment changes and closing
 * events.
 */
package com.valvorix.betting.ui.dialog

import com.valvorix.betting.data.body.BetPlaceRequestBody

interface BetPlaceBottomSheetDialogCallback {
    fun onPlaceBet(betPlaceRequestBody: BetPlaceRequestBody)
    fun onChangeComment(comment: String)
    fun startCompetitionBlog()
    fun closedWithoutBetAction()
}
