/*
 * Binds a fragment as ForecastListView and builds ForecastListPresenterImpl from three
 * repositories, that view and the same fragment. The repositories are resolved elsewhere in the
 * Dagger graph.
 */
package com.valvorix.betting.di.subcomponent.forecast.list

import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.presenter.impl.ForecastListPresenterImpl
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.ForecastRepository
import com.valvorix.betting.repository.TournamentRepository
import com.valvorix.betting.view.ForecastListView
import dagger.Module
import dagger.Provides

@Module
class ForecastListModule(fragment: BaseFragment) : FragmentModule(fragment) {

    /**
     * The cast runs only when the view is requested, and it throws ClassCastException if the
     * fragment does not implement ForecastListView.
     */
    @Provides
    fun provideForecastListView(): ForecastListView = fragment as ForecastListView

    @Provides
    fun provideForecastListPresenter(forecastRepository: ForecastRepository, tournamentRepository: TournamentRepository, betRepository: BetRepository, view:ForecastListView): ForecastListPresenterImpl = ForecastListPresenterImpl(forecastRepository, tournamentRepository, betRepository, view, fragment)
}
