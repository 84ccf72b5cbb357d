/*
 * Supplies the history-list activity as its own HistoryMatchListView, plus a
 * HistoryMatchListPresenterImpl built with MatchRepository, that view and the activity.
 */
package com.valvorix.betting.di.subcomponent.match.history

import com.valvorix.betting.activity.HistoryMatchListActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.presenter.impl.HistoryMatchListPresenterImpl
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.HistoryMatchListView
import dagger.Module
import dagger.Provides

@Module
class HistoryMatchListModule(activity: HistoryMatchListActivity) : ActivityModule(activity) {

    @Provides
    fun provideHistoryMatchListView(): HistoryMatchListView = activity as HistoryMatchListView

    /**
     * The binding is unscoped, so Dagger builds a new presenter on each request. The view and the
     * activity passed in are the same object.
     */
    @Provides
    fun provideHistoryMatchListPresenter(repository: MatchRepository, view: HistoryMatchListView): HistoryMatchListPresenterImpl = HistoryMatchListPresenterImpl(repository, view, activity)
}
