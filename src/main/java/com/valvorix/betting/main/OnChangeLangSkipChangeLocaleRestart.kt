/*
 * Turns the presenter's skip-locale-restart action into a no-argument callback for the language
 * change flow, so that flow can skip the restart without holding the presenter itself.
 */
package com.valvorix.betting.main

import com.valvorix.betting.main.presenter.MainActivityPresenter

class OnChangeLangSkipChangeLocaleRestart(
    private val presenter: MainActivityPresenter
) : Function0<Unit> {

    override fun invoke() {
        // Both arguments take their default values
        presenter.skipChangeLocaleRestart()
    }
}
