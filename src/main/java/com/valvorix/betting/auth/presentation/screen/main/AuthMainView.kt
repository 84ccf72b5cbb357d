/*
 * Declares the one view call that sets the auth screen's display mode.
 */
package com.valvorix.betting.auth.presentation.screen.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface AuthMainView : MvpView {
    @AddToEndSingle
    fun setViewMode(firstRun: Boolean, showOnBoarding: Boolean)
}
