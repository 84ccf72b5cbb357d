/*
 * Turns a no-argument completion callback into a presenter.reviewCompleted call and adds nothing
 * else.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.presenter.ForecastActivityPresenter

internal class ForecastReviewCompleted(private val presenter: ForecastActivityPresenter) : () -> Unit {
    override fun invoke() {
        presenter.reviewCompleted()
    }
}
