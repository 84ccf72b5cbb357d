/*
 * A no-argument callback that makes MainActivity fetch its next event after the release notes
 * result.
 */
package com.valvorix.betting.main

class InitReleaseNotesResultNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
