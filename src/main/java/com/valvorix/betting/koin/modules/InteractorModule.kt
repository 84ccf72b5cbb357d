package com.valvorix.betting.koin.modules

import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.interactor.impl.AppReviewInteractorImpl
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.interactor.impl.PlaceBetInteractorImpl
import com.valvorix.betting.interactor.impl.UserInteractorImpl
import org.koin.dsl.module

/**
 * The interactors shared by several screens. They keep no state, so each request gets a new one.
 */
val interactorModule = module {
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
