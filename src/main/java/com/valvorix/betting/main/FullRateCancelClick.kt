/*
 * A no-argument callback that routes the full rate dialog's cancel to MainActivity.
 */
package com.valvorix.betting.main

class FullRateCancelClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateCancelClick()
    }
}
