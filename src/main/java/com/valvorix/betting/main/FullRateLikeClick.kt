/*
 * A no-argument callback that routes the full rate dialog's like to MainActivity.
 */
package com.valvorix.betting.main

class FullRateLikeClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateLikeClick()
    }
}
