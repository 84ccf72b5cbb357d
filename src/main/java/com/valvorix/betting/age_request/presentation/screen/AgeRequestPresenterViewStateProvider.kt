/*
 * Supplies Moxy with a new AgeRequestView$$State for each AgeRequestPresenter it creates.
 */
package com.valvorix.betting.age_request.presentation.screen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AgeRequestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AgeRequestView$$State`()
    }
}
