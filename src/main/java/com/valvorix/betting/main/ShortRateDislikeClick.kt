/*
 * A no-argument callback that routes the short rate dialog's dislike to MainActivity.
 */
package com.valvorix.betting.main

class ShortRateDislikeClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateDislikeClick()
    }
}
