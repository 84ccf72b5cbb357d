/*
 * A no-argument callback that makes MainActivity start the app update from a system event.
 */
package com.valvorix.betting.main

class SystemUpdateApp(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.updateApp()
    }
}
