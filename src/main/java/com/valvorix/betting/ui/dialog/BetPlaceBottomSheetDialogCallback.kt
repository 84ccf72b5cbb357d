package com.valvorix.betting.ui.dialog

import com.valvorix.betting.data.body.BetPlaceRequestBody

/**
 * Actions raised by the bet placement bottom sheet.
 */
abstract class BetPlaceBottomSheetDialogCallback {
    abstract fun onPlaceBet(betPlaceRequestBody: BetPlaceRequestBody)
    abstract fun onChangeComment(comment: String)
    abstract fun startCompetitionBlog()
    /**
     * Called when the sheet closes without a bet being placed.
     */
    abstract fun closedWithoutBetAction()
}
