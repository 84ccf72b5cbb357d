/*
 * A no-argument callback that routes the full rate dialog's dislike to MainActivity.
 */
package com.valvorix.betting.main

class FullRateDislikeClick(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onRateDislikeClick()
    }
}
