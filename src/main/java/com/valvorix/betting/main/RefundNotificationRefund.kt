/*
 * Gives the refund notification a no-argument callback that asks the presenter to refund.
 */
package com.valvorix.betting.main

import com.valvorix.betting.main.presenter.MainActivityPresenter

class RefundNotificationRefund(
    private val presenter: MainActivityPresenter
) : Function0<Unit> {

    override fun invoke() {
        presenter.refund()
    }
}
