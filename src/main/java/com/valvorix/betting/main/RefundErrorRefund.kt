/*
 * Gives the refund error handler a no-argument callback that asks the presenter to refund.
 */
package com.valvorix.betting.main

import com.valvorix.betting.main.presenter.MainActivityPresenter

class RefundErrorRefund(
    private val presenter: MainActivityPresenter
) : Function0<Unit> {

    override fun invoke() {
        presenter.refund()
    }
}
