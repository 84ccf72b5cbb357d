/*
 * A no-argument callback that routes the short rate dialog's cancel to MainActivity.
 */
package com.valvorix.betting.main

class ShortRateCancelClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateCancelClick()
    }
}
