/*
 * Forwards each locale string chosen in the language change flow straight to the presenter's
 * localeSelected.
 */
package com.valvorix.betting.main

import com.valvorix.betting.main.presenter.MainActivityPresenter

class OnChangeLangLocaleSelected(
    private val presenter: MainActivityPresenter
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        presenter.localeSelected(p1)
    }
}
