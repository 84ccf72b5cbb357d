/*
 * A no-argument callback that makes MainActivity fetch its next event after a refund error.
 */
package com.valvorix.betting.main

class RefundErrorNextEvent(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.getNextEvent()
    }
}
