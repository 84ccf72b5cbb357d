/*
 * Screen contract; showNextScreen is delivered once and held until a view attaches.
 */
package com.valvorix.betting.age_request.presentation.screen

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface AgeRequestView : MvpView {

    @OneExecution
    fun showNextScreen()

}
