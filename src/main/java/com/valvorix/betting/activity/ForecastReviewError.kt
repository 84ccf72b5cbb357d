/*
 * Passes any Throwable it receives to presenter.reviewError, so the handling of the failure is
 * left entirely to the presenter.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.presenter.ForecastActivityPresenter

internal class ForecastReviewError(private val presenter: ForecastActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.reviewError(throwable)
    }
}
