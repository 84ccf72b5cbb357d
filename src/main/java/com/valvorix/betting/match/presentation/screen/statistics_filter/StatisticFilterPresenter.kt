/*
 * Connects the filter screen to StatisticFilterInteractor. initFilter subscribes to the stored
 * index array and passes it to the view's initIndexes, while setFilterIndex writes a new order on
 * the io scheduler. Both calls run inside launch, and failures are only logged.
 */
package com.valvorix.betting.match.presentation.screen.statistics_filter

import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.statistic_filter.StatisticFilterInteractor
import com.valvorix.betting.presenter.impl.AbstractPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StatisticFilterPresenter(
    private val userInteractor: StatisticFilterInteractor,
    private val statisticFilterView: StatisticFilterView) : AbstractPresenter {

    override val disposables: CompositeDisposable = CompositeDisposable()

    fun initFilter() {
        launch {
            userInteractor.loadFilterIndexes().subscribe({
                statisticFilterView.initIndexes(it)
            }, { AppLogger.error(it) })
        }
    }

    fun setFilterIndex(filterModelList: List<Int>) {
        launch {
            // The success result is ignored, so the screen does not wait for the write.
            userInteractor.setFilterIndex(filterModelList)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                    }, { AppLogger.error(it) })
        }
    }

}
