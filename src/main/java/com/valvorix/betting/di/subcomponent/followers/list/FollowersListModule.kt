/*
 * Wires the followers list fragment to its presenters, with the fragment serving as every view
 * interface. View providers cast the fragment, and presenter providers combine those views with
 * repositories found elsewhere in the graph. No provider is scoped, so each request constructs a
 * fresh presenter.
 */
package com.valvorix.betting.di.subcomponent.followers.list

import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.FollowersListPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.FollowersRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.FollowersListView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
@FollowersListScope
class FollowersListModule(fragment: BaseFragment) : FragmentModule(fragment) {


    /**
     * If the fragment does not implement FollowersListView, a ClassCastException is thrown when
     * this is requested. The same holds for the other view casts in this module.
     */
    @Provides
    fun provideFollowersListView(): FollowersListView = fragment as FollowersListView

    /**
     * This presenter needs both the favorites and the followers repositories, and it also takes
     * the fragment itself in addition to its view role.
     */
    @Provides
    fun provideFollowersListPresenter(favoritesRepository: FavoritesRepository,
                                      followersRepository: FollowersRepository, view: FollowersListView):
            FollowersListPresenterImpl =
            FollowersListPresenterImpl(favoritesRepository, followersRepository, view, fragment)

    @Provides
    fun provideSubscribeView(): SubscribeView = fragment as SubscribeView

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView):
            SubscribePresenterImpl = SubscribePresenterImpl(repository, view, fragment)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = fragment as ChangeFavoritesView

    /**
     * This presenter takes no fragment, and every call wraps the repository in a new
     * ChangeFavoritesInteractorImpl.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView):
            ChangeFavoritesPresenterImpl = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
}
