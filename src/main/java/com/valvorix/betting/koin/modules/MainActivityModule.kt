/*
 * Declares Koin definitions for the main screen's presenter and interactor, scoped to MainActivity
 * so each is created once per scope and shared by calls within it.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.main.interactor.MainActivityInteractor
import com.valvorix.betting.main.interactor.MainActivityInteractorImpl
import com.valvorix.betting.main.presenter.MainActivityPresenter
import org.koin.dsl.module

val mainActivityModule = module {
    scope<MainActivity> {
        // The interactor argument resolves to the scoped MainActivityInteractor below; any other
        // get() with no matching definition throws at creation.
        scoped {
            MainActivityPresenter(
                interactor = get(),
                appReviewInteractor = get(),
                authNotificationsInteractor = get(),
                changeFavoritesInteractor = get()
            )
        }

        // The explicit interface type registers the implementation under MainActivityInteractor,
        // which is the type the presenter asks for.
        scoped<MainActivityInteractor> {
            MainActivityInteractorImpl(
                favoritesRepository = get(),
                userRepository = get(),
                userEventRepository = get(),
                remoteConfigRepository = get(),
                ratingRepository = get(),
                checkSessionRepository = get(),
                adsRepository = get(),
                settingsRepository = get(),
                gson = get(),
                dailyPrizesInteractor = get(),
                releaseNotesRepository = get(),
                utils = get()
            )
        }
    }
}
