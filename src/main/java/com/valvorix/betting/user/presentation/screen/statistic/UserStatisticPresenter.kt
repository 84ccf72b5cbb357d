/*
 * Loads one user's statistic from the interactor and reports each stage to the view. The userId
 * given to the constructor is used only for the automatic first load; later reloads from the
 * fragment pass their own id. The subscription is registered through addToDisposables from the
 * base presenter.
 */
package com.valvorix.betting.user.presentation.screen.statistic

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.user.domain.interactor.statistic.UserStatisticInteractor
import com.valvorix.betting.utils.subscribeIoObserveMain

class UserStatisticPresenter(
    private val interactor: UserStatisticInteractor,
    private val userId: String
) : BaseMvpPresenter<UserStatisticView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getUserStatistic(userId)
    }

    fun getUserStatistic(userId: String) {
        // The progress callbacks sit around the request: showProgress runs on subscribe, and
        // hideProgress runs on both success and error, just before the result callback.
        addToDisposables {
            interactor.getUserStatistic(userId)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    viewState.showProgress()
                }
                .doOnTerminate {
                    viewState.hideProgress()
                }
                .subscribe(
                    { statisticModel ->
                        viewState.onStatistic(statisticModel)
                    },
                    { error ->
                        AppLogger.error(error)
                        // The error is logged, then the view switches to its error state; retrying
                        // is left to the fragment.
                        viewState.onStatisticError()
                    }
                )
        }
    }
}
