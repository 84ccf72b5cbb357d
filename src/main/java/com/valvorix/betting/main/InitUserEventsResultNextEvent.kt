/*
 * A no-argument callback that makes MainActivity fetch its next event after the user events
 * result.
 */
package com.valvorix.betting.main

class InitUserEventsResultNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
