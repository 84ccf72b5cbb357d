/*
 * A no-argument callback that makes MainActivity fetch its next event after a refund.
 */
package com.valvorix.betting.main

class RefundNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
