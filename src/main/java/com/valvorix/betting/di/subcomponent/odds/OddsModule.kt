/*
 * Builds the views and presenters a BetFragment needs from that one fragment. Each view is the
 * fragment cast to OddsListView or BetView. Each presenter combines a repository resolved
 * elsewhere in the graph with that view and the fragment as its lifecycle provider.
 */
package com.valvorix.betting.di.subcomponent.odds

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BetFragment
import com.valvorix.betting.presenter.impl.BetPresenterImpl
import com.valvorix.betting.presenter.impl.OddsListPresenterImpl
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.view.BetView
import com.valvorix.betting.view.OddsListView
import dagger.Module
import dagger.Provides

@Module
class OddsModule(fragment: BetFragment) : FragmentModule(fragment) {

    /**
     * Unscoped, so every request casts again, and the cast throws ClassCastException if the
     * fragment does not implement OddsListView.
     */
    @Provides
    fun provideOddsListView(): OddsListView = fragment as OddsListView

    @Provides
    fun provideOddsListPresenter(repository: OddsRepository,
                                 view: OddsListView): OddsListPresenterImpl
            = OddsListPresenterImpl(repository, view, fragment as LifecycleProvider<*>)

    @Provides
    fun provideBetView(): BetView = fragment as BetView

    @Provides
    fun provideBetPresenter(repository: BetRepository,
                            view: BetView): BetPresenterImpl
            = BetPresenterImpl(repository, view, fragment as LifecycleProvider<*>)

}
