/*
 * A no-argument callback that makes MainActivity fetch its next event after a refund notification.
 */
package com.valvorix.betting.main

class RefundNotificationNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
