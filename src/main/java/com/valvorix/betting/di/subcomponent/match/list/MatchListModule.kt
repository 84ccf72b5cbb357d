/*
 * Fragment-level wiring for a match list presenter that also reads TournamentRepository, plus
 * subscription and favourites presenters. All three views are casts of the one fragment passed in,
 * so that fragment must implement each view that its injected presenters need.
 */
package com.valvorix.betting.di.subcomponent.match.list

import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.repository.TournamentRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.GlobalMatchListView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
class MatchListModule(fragment: BaseFragment) : FragmentModule(fragment) {

    /**
     * Serves both the LiveFragment and MatchListFragment targets. A fragment lacking
     * GlobalMatchListView fails with ClassCastException when this binding is requested.
     */
    @Provides
    fun provideMatchListView(): GlobalMatchListView = fragment as GlobalMatchListView

    @Provides
    fun provideMatchListPresenter(matchRepository: MatchRepository, tournamentRepository: TournamentRepository, view: GlobalMatchListView): MatchListWithTournamentPresenterImpl = MatchListWithTournamentPresenterImpl(matchRepository, tournamentRepository, view, fragment)

    @Provides
    fun provideSubscribeView(): SubscribeView = fragment as SubscribeView

    /**
     * This is the same SubscribePresenterImpl that the match screen uses, with the fragment in
     * place of an activity.
     */
    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView): SubscribePresenterImpl = SubscribePresenterImpl(repository, view, fragment)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = fragment as ChangeFavoritesView

    /**
     * Builds a fresh ChangeFavoritesInteractorImpl on each call. Unlike the other two presenters,
     * it is not passed the fragment.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView): ChangeFavoritesPresenterImpl = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
}
