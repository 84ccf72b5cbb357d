/*
 * Binds the favorites list screen's presenters to one fragment, which fills every view role. Each
 * view provider casts that fragment to a view interface. Dagger passes the result, together with a
 * repository resolved elsewhere in the graph, into the matching presenter provider. No provider
 * here is scoped, so each injection request builds a new presenter.
 */
package com.valvorix.betting.di.subcomponent.favorites.list

import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl
import com.valvorix.betting.presenter.impl.MatchListByIdsPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.FavoritesListView
import com.valvorix.betting.view.MatchListByIdsView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
@FavoritesListScope
class FavoritesListModule(fragment: BaseFragment) : FragmentModule(fragment) {

    /**
     * The cast is unchecked. If the fragment does not implement FavoritesListView, a
     * ClassCastException is thrown when Dagger requests the view. Every other view provider below
     * follows the same rule.
     */
    @Provides
    fun provideFavoritesListView(): FavoritesListView = fragment as FavoritesListView

    /**
     * The presenter gets the same fragment twice: once typed as the view and once as the plain
     * fragment held by FragmentModule.
     */
    @Provides
    fun provideFavoritesListPresenter(repository: FavoritesRepository, view: FavoritesListView):
            FavoritesListPresenterImpl = FavoritesListPresenterImpl(repository, view, fragment)

    @Provides
    fun provideMatchListByIdsView(): MatchListByIdsView = fragment as MatchListByIdsView

    @Provides
    fun provideMatchListByIdsPresenter(repository: MatchRepository, view: MatchListByIdsView):
            MatchListByIdsPresenterImpl = MatchListByIdsPresenterImpl(repository, view, fragment)

    @Provides
    fun provideSubscribeView(): SubscribeView = fragment as SubscribeView

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView):
            SubscribePresenterImpl = SubscribePresenterImpl(repository, view, fragment)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = fragment as ChangeFavoritesView

    /**
     * Unlike the other presenters, this one is given no fragment. Each call wraps the repository
     * in a fresh ChangeFavoritesInteractorImpl.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView):
            ChangeFavoritesPresenterImpl = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)

}
