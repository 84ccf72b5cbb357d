/*
 * A no-argument callback that makes MainActivity fetch its next event after the top users
 * subscription.
 */
package com.valvorix.betting.main

class SubscribeTopUsersNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
