/*
 * A no-argument callback that makes MainActivity fetch its next event after the full rate dialog.
 */
package com.valvorix.betting.main

class FullRateNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
