/*
 * Builds search, subscription and favorites views and presenters from one SearchFragment. That
 * fragment must implement SearchView, SubscribeView, ChangeFavoritesView and LifecycleProvider, or
 * the matching cast throws ClassCastException during injection. One FavoritesRepository binding
 * feeds both the search and favorites presenters, and all repositories come from elsewhere in the
 * graph.
 */
package com.valvorix.betting.di.subcomponent.search

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.SearchPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.SearchView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
class SearchModule(fragment: SearchFragment) : FragmentModule(fragment) {

    @Provides
    fun provideSearchView(): SearchView = fragment as SearchView

    /**
     * The search presenter reads from FavoritesRepository and receives the fragment as its
     * lifecycle provider.
     */
    @Provides
    fun provideSearchPresenter(repository: FavoritesRepository,
                               view: SearchView): SearchPresenterImpl
            = SearchPresenterImpl(repository, view, fragment as LifecycleProvider<*>)

    @Provides
    fun provideSubscribeView(): SubscribeView = fragment as SubscribeView

    /**
     * The fragment serves here both as the SubscribeView and, typed as LifecycleProvider, as the
     * presenter's lifecycle source.
     */
    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository,
                                  view: SubscribeView): SubscribePresenterImpl
            = SubscribePresenterImpl(repository, view, fragment as LifecycleProvider<*>)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = fragment as ChangeFavoritesView

    /**
     * Because the method is unscoped, each injection builds a new ChangeFavoritesInteractorImpl
     * over the repository. This presenter takes no lifecycle provider.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository,
                                        view: ChangeFavoritesView): ChangeFavoritesPresenterImpl
            = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)

}
