/*
 * Adapts a String callback so each value goes to MainActivity's change-rate-type event sender.
 */
package com.valvorix.betting.main

class ChangeRateTypeSend(
    private val activity: MainActivity
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        activity.sendChangeRateTypeEvent(p1)
    }
}
