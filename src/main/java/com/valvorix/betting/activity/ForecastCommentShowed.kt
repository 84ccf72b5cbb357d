/*
 * Turns presenter.commentShowed into a no-argument callback and forwards each invocation
 * unchanged.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.presenter.ForecastActivityPresenter

internal class ForecastCommentShowed(private val presenter: ForecastActivityPresenter) : () -> Unit {
    override fun invoke() { presenter.commentShowed() }
}
