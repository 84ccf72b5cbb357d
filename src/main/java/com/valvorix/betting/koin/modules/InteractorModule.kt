/*
 * Tells Koin how to build the interactors that several screens share, and which of them exist once
 * for the whole app. Every repository and provider these constructors take comes through get().
 * Each type must therefore be declared in a loaded module, or resolution fails when that
 * interactor is first requested.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractorImpl
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificatorImpl
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.interactor.impl.AppReviewInteractorImpl
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.interactor.impl.PlaceBetInteractorImpl
import com.valvorix.betting.interactor.impl.UserInteractorImpl
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractorImpl
import org.koin.dsl.module

/**
 * The interactors shared by several screens. Those that keep no state are made anew for each
 * request; the notifiers are single, so every screen hears the same auth, favorites and bookmaker
 * events.
 */
val interactorModule = module {
    // Named arguments bind each get() to one constructor parameter, and Koin infers the requested
    // type from that parameter. Reordering the constructor's parameters does not change the
    // wiring.
    single<AuthNotificationsInteractor> {
        AuthNotificationsInteractorImpl(
            appScopeProvider = get(),
            dispatchersProvider = get(),
            userRepository = get()
        )
    }

    // It has no dependencies, and as a single it is handed out as the same instance on every
    // injection. This lets all injectors share one notifier.
    single<FavoritesNotificator> { FavoritesNotificatorImpl() }

    single<BooksNotificationsInteractor> { BooksNotificationsInteractorImpl() }

    factory<AppReviewInteractor> {
        AppReviewInteractorImpl(
            userRepository = get()
        )
    }

    factory<ChangeFavoritesInteractor> {
        ChangeFavoritesInteractorImpl(
            repository = get()
        )
    }

    // A factory builds a new PlaceBetInteractorImpl on every injection, and its four repositories
    // are resolved again each time.
    factory<PlaceBetInteractor> {
        PlaceBetInteractorImpl(
            betRepository = get(),
            adsRepository = get(),
            userRepository = get(),
            changFavoritesRepository = get()
        )
    }

    factory<UserInteractor> {
        UserInteractorImpl(
            userRepository = get(),
            changeFavoritesRepository = get()
        )
    }
}
