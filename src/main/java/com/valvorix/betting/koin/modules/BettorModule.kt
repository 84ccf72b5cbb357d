/*
 * Defines presenters for the user and bettor screens, each scoped to its fragment and built from a
 * userId that the caller passes in. Both presenters get the user interactor and favorites
 * notifier, and only the user presenter also gets auth notifications and a router.
 */
package com.valvorix.betting.koin.modules

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.user.presentation.screen.bettor.BettorFragment
import com.valvorix.betting.user.presentation.screen.bettor.BettorPresenter
import com.valvorix.betting.user.presentation.screen.user.UserFragment
import com.valvorix.betting.user.presentation.screen.user.UserPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bettorModule = module {
    scope(named<UserFragment>()) {
        // A scoped presenter is created once per scope, so a different userId passed later is
        // ignored.
        scoped { (userId: String) ->
            UserPresenter(
                userId,
                get() as UserInteractor,
                get() as FavoritesNotificator,
                get() as AuthNotificationsInteractor,
                get<Router>(named("more_navigationRouter"))
            )
        }
    }
    scope(named<BettorFragment>()) {
        scoped { (userId: String) ->
            BettorPresenter(
                userId,
                get() as UserInteractor,
                get() as FavoritesNotificator
            )
        }
    }
}
