/*
 * Registers a Koin module for ForecastActivity that creates the forecast screen presenter and the
 * detail interactor it depends on, with one instance of each kept per activity scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.forecasts.domain.interactor.forecast_detail.ForecastDetailInteractor
import com.valvorix.betting.forecasts.domain.interactor.forecast_detail.ForecastDetailInteractorImpl
import com.valvorix.betting.presenter.ForecastActivityPresenter
import com.valvorix.betting.presenter.impl.ForecastActivityPresenterImpl
import com.valvorix.betting.view.ForecastActivityView
import org.koin.dsl.module

val forecastActivityModule = module {
    // ForecastActivity
    scope<ForecastActivity> {
        // Callers must pass the view and then the non-football flag, because the destructuring
        // binds injection parameters by position.
        scoped<ForecastActivityPresenter> { (view: ForecastActivityView, nonFootballForecast: Boolean) ->
            ForecastActivityPresenterImpl(nonFootballForecast, forecastDetailInteractor = get(), placeBetInteractor = get(), appReviewInteractor = get(), view = view)
        }

        // The presenter's get() resolves this interactor from the same scope, so all five
        // repositories must be resolvable through Koin.
        scoped<ForecastDetailInteractor> { ForecastDetailInteractorImpl(commentsRepository = get(), forecastRepository = get(), adsRepository = get(), complaintRepository = get(), userRepository = get()) }
    }
}
