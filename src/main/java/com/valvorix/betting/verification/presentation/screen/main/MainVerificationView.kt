/*
 * Main verification view contract; the latest visibility call is kept and replayed to reattached
 * views.
 */
package com.valvorix.betting.verification.presentation.screen.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface MainVerificationView : MvpView {

    @AddToEndSingle
    fun setScreenElementsVisibility(isPhoneButtonVisible: Boolean, isEmailButtonVisible: Boolean)
}
