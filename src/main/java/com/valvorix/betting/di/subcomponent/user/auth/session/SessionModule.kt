/*
 * Makes MainActivity the view for six screens (auth session, favorites list, user subscribes,
 * subscribe, change favorites and profile) and builds a presenter for each. Every view provider
 * casts the same activity held by ActivityModule. Each presenter provider receives that view plus
 * a repository, which comes from the enclosing graph because this module provides none. The
 * providers carry no scope annotation, so Dagger builds a new presenter for each injection
 * request.
 */
package com.valvorix.betting.di.subcomponent.user.auth.session

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.activity.MainActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.presenter.impl.AuthSessionPresenterImpl
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.presenter.impl.UserListSubscribesPresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthSessionView
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.FavoritesListView
import com.valvorix.betting.view.ProfileView
import com.valvorix.betting.view.SubscribeView
import com.valvorix.betting.view.UserListSubscribesView
import dagger.Module
import dagger.Provides

@Module
class SessionModule(activity: MainActivity) : ActivityModule(activity) {

    // AUTH SESSION:
    @Provides
    fun provideAuthSessionView(): AuthSessionView {
        return activity as AuthSessionView
    }

    @Provides
    fun provideAuthSessionPresenter(repository: UserRepository, view: AuthSessionView): AuthSessionPresenterImpl {
        return AuthSessionPresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

    // FAVORITES:
    @Provides
    fun provideFavoritesListView(): FavoritesListView {
        return activity as FavoritesListView
    }

    @Provides
    fun provideFavoritesListPresenter(repository: FavoritesRepository, view: FavoritesListView): FavoritesListPresenterImpl {
        // FavoritesRepository also backs the change-favorites presenter below, so both favorites
        // screens work through the same repository type.
        return FavoritesListPresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

    @Provides
    fun provideUserListSubscribesView(): UserListSubscribesView {
        return activity as UserListSubscribesView
    }

    @Provides
    fun provideUserListSubscribesPresenter(repository: SubscribeRepository, view: UserListSubscribesView): UserListSubscribesPresenterImpl {
        // SubscribeRepository is shared by this presenter and the subscribe presenter below.
        return UserListSubscribesPresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

    @Provides
    fun provideSubscribeView(): SubscribeView {
        return activity as SubscribeView
    }

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView): SubscribePresenterImpl {
        return SubscribePresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView {
        return activity as ChangeFavoritesView
    }

    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView): ChangeFavoritesPresenterImpl {
        // This is the only presenter here built without the lifecycle provider. Its repository
        // goes through a new ChangeFavoritesInteractorImpl on every call.
        return ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
    }

    // PROFILE:
    @Provides
    fun provideProfileView(): ProfileView {
        return activity as ProfileView
    }

    @Provides
    fun provideProfilePresenter(repository: UserRepository, view: ProfileView): ProfilePresenterImpl {
        // The profile and auth session presenters both draw on UserRepository.
        return ProfilePresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

}
