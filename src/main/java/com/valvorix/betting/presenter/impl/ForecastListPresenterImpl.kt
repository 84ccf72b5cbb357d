/*
 * Loads forecasts grouped under tournament names and places bets for a ForecastListView.
 * getForecastList optionally shows progress, then subscribes to getForecastListData, which joins a
 * category's tournament list with the forecast list into (tournament name, forecast) pairs.
 * placeBet sends a request body through betRepository and routes errors through the
 * BasePlaceBetPresenter handling. Every subscription is bound to provider's lifecycle.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.presenter.BasePlaceBetPresenter
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.ForecastRepository
import com.valvorix.betting.repository.TournamentRepository
import com.valvorix.betting.view.BasePlaceBetView
import com.valvorix.betting.view.ForecastListView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ForecastListPresenterImpl(private val forecastRepository: ForecastRepository,
                                private val tournamentRepository: TournamentRepository,
                                private val betRepository: BetRepository,
                                val view: ForecastListView,
                                private val provider: LifecycleProvider<*>) : BasePlaceBetPresenter {

    /**
     * Adds nothing of its own: it calls the interface's default handling, which placeBet uses for
     * every failure other than host lookup errors and timeouts.
     */
    override fun handleBetPlaceError(e: Throwable?, view: BasePlaceBetView) {
        super.handleBetPlaceError(e, view)
    }

    /**
     * showProgress only controls whether the spinner is shown; hideProgress is called on both
     * success and error either way.
     */
    fun getForecastList(options: HashMap<String, String>, category: Int, showProgress: Boolean) {
        if (showProgress) view.showProgress()
        getForecastListData(options, category)
                .bindToLifecycle(provider)
                .subscribe(
                        { model ->
                            view.hideProgress()
                            view.onForecastList(model)
                        },
                        { error ->
                            view.hideProgress()
                            // Errors other than host lookup failures and timeouts only hide the
                            // progress, with no further view callback.
                            if (error is UnknownHostException || error is SocketTimeoutException) view.onInternetConnectionError()
                        })
    }

    fun getForecastListData(options: HashMap<String, String>, category: Int): Observable<MutableList<Pair<String, ForecastModel>>> {
        // combineLatest emits only after both repositories have emitted once, then again whenever
        // either emits, re-pairing the latest lists each time. Example: tournaments with ids 1 and
        // 2 and forecasts whose match tournamentIds are 1, 2 and 5 give two pairs in forecast
        // order; the forecast for 5 is dropped, and a null tournament name becomes an empty
        // string.
        return Observable.combineLatest(
                tournamentRepository.getTournamentList(category),
                forecastRepository.getForecastList(options),
                BiFunction<MutableList<TournamentModel>, MutableList<ForecastModel>, MutableList<Pair<String, ForecastModel>>>
                { tournamentList, forecastList ->
                    val list = mutableListOf<Pair<String, ForecastModel>>()
                    // Pair every forecast with the name of the tournament its match belongs to
                    forecastList.forEach { forecast ->
                        tournamentList.forEach { tournament ->
                            if (forecast.odds?.match?.tournamentId == tournament.id) list.add(Pair(tournament.name ?: "", forecast))
                        }
                    }
                    list
                }
        )
    }

    fun placeBet(body: BetPlaceRequestBody) {
        betRepository.placeBet(body)
                .bindToLifecycle(provider)
                .subscribe(
                        { model ->
                            view.onPlacedBet(model)
                        },
                        { error ->
                            if (error is UnknownHostException || error is SocketTimeoutException) view.onBetPlaceConnectionError()
                            else handleBetPlaceError(error, view)
                        }
                )
    }
}
