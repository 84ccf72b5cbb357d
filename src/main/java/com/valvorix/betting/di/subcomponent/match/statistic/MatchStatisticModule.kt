/*
 * Binds a MatchStatisticFragment as MatchWidthTeamStatisticsView and builds its presenter from
 * MatchRepository, that view and the fragment.
 */
package com.valvorix.betting.di.subcomponent.match.statistic

import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.MatchStatisticFragment
import com.valvorix.betting.presenter.impl.MatchWidthTeamStatisticsPresenterImpl
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.MatchWidthTeamStatisticsView
import dagger.Module
import dagger.Provides

@Module
class MatchStatisticModule(fragment: MatchStatisticFragment) : FragmentModule(fragment) {

    /**
     * Although the constructor already takes a MatchStatisticFragment, the cast still runs on
     * fragment. It throws ClassCastException at request time if that fragment lacks the view
     * interface.
     */
    @Provides
    fun provideMatchTeamStatisticView(): MatchWidthTeamStatisticsView = fragment as MatchWidthTeamStatisticsView

    @Provides
    fun provideMatchTeamStatisticPresenter(repository: MatchRepository, view: MatchWidthTeamStatisticsView): MatchWidthTeamStatisticsPresenterImpl = MatchWidthTeamStatisticsPresenterImpl(repository, view, fragment)
}
