/*
 * Wires four presenters for the user profile fragment, each paired with a view obtained by casting
 * that same fragment. Three of the presenters also receive the fragment as a FragmentEvent
 * lifecycle provider. The favorites presenter instead reaches its repository through an
 * interactor. Repositories come from the parent graph, and since no binding here carries a scope,
 * Dagger calls each provider again for every injection site.
 */
package com.valvorix.betting.di.subcomponent.user.profile.get

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.UserFragment
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.CreateProfilePresenterImpl
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.CreateProfileView
import com.valvorix.betting.view.ProfileView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
class UserModule(fragment: UserFragment) : FragmentModule(fragment) {

    /**
     * Every view cast in this module throws ClassCastException at injection time if UserFragment
     * does not implement that interface, so the fragment must implement all four.
     */
    @Provides
    fun provideCreateProfileView(): CreateProfileView {
        return (fragment as CreateProfileView)
    }

    @Provides
    fun provideCreateProfilePresenter(repository: UserRepository, view: CreateProfileView): CreateProfilePresenterImpl {
        return CreateProfilePresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

    @Provides
    fun provideProfileView(): ProfileView {
        return (fragment as ProfileView)
    }

    @Provides
    fun provideProfilePresenter(repository: UserRepository, view: ProfileView): ProfilePresenterImpl {
        return ProfilePresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

    @Provides
    fun provideSubscribeView(): SubscribeView {
        return (fragment as SubscribeView)
    }

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView): SubscribePresenterImpl {
        return SubscribePresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView {
        return (fragment as ChangeFavoritesView)
    }

    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView): ChangeFavoritesPresenterImpl {
        // The interactor is built inline rather than bound, so nothing else in the graph shares
        // this instance. No lifecycle provider is passed to this presenter.
        return ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
    }

}
