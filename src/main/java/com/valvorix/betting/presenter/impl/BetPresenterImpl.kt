/*
 * Places a bet through BetRepository and reports the placed bet or the failure to BetView. Errors
 * that are not connection failures go to the shared BasePlaceBetPresenter handler.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.presenter.BasePlaceBetPresenter
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.view.BetView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class BetPresenterImpl(private val repository: BetRepository,
                       val view: BetView,
                       private val provider: LifecycleProvider<*>) : BasePlaceBetPresenter {
    fun placeBet(betPlaceRequestBody: BetPlaceRequestBody) {
        // The nonFootballForecast flag picks the repository endpoint. Both endpoints receive the
        // same odds id, amount, rate and comment, with null as the last argument. The result is
        // converted to an Observable so it can be bound to the lifecycle.
        with(betPlaceRequestBody) { if (nonFootballForecast) repository.placeNonFootballBet(oddsId, amount, rate, comment, null) else repository.placeBet(oddsId, amount, rate, comment, null) }.toObservable()
                .bindToLifecycle(provider)
                .subscribe(object : Observer<PlacedBetModel> {
                    override fun onComplete() {

                    }

                    // The Disposable is not kept. Ending the request relies on the lifecycle
                    // binding.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(placedBetModel: PlacedBetModel) {
                        view.onPlacedBet(placedBetModel)
                    }

                    // Unknown-host and timeout errors are reported here directly. Any other error
                    // goes to handleBetPlaceError, which still falls back to
                    // onBetPlaceConnectionError for anything that is not a BetPlaceException with
                    // a body.
                    override fun onError(throwable: Throwable) {
                        when (throwable) {
                            is UnknownHostException, is SocketTimeoutException ->
                                view.onBetPlaceConnectionError()
                            else -> handleBetPlaceError(throwable, view)
                        }
                    }
                })
    }
}
