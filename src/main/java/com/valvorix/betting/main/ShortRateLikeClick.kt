/*
 * A no-argument callback that routes the short rate dialog's like to MainActivity.
 */
package com.valvorix.betting.main

class ShortRateLikeClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateLikeClick()
    }
}
