/*
 * Builds profile, subscription and favorites views and presenters from one PersonalFragment. That
 * fragment must implement ProfileView, SubscribeView, ChangeFavoritesView and LifecycleProvider,
 * or the matching cast throws ClassCastException during injection. Repositories are resolved
 * elsewhere in the graph, and each presenter receives the fragment as its view.
 */
package com.valvorix.betting.di.subcomponent.personal

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.PersonalFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.ProfileView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
class PersonalModule(fragment: PersonalFragment) : FragmentModule(fragment) {

    @Provides
    fun provideProfileView(): ProfileView = fragment as ProfileView

    /**
     * The fragment is passed a second time, typed as LifecycleProvider, alongside its role as the
     * view.
     */
    @Provides
    fun provideProfilePresenter(repository: UserRepository,
                                view: ProfileView): ProfilePresenterImpl
            = ProfilePresenterImpl(repository, view, fragment as LifecycleProvider<*>)

    @Provides
    fun provideSubscribeView(): SubscribeView = fragment as SubscribeView

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository,
                                  view: SubscribeView): SubscribePresenterImpl
            = SubscribePresenterImpl(repository, view, fragment as LifecycleProvider<*>)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = fragment as ChangeFavoritesView

    /**
     * Unlike the other presenters here, this one gets no lifecycle provider. Because the method is
     * unscoped, each provision wraps the repository in a new ChangeFavoritesInteractorImpl.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository,
                                        view: ChangeFavoritesView): ChangeFavoritesPresenterImpl
            = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)

}
