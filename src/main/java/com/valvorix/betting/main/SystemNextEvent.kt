/*
 * A no-argument callback that makes MainActivity fetch its next event after a system event.
 */
package com.valvorix.betting.main

class SystemNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
