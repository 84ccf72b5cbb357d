/*
 * Koin module that builds the rating screen's presenter and interactor inside two fragment-named
 * scopes. Each scope makes its own presenter from four runtime parameters and its own
 * UsersRatingInteractor, so the two fragments never share these instances.
 */
package com.valvorix.betting.users_rating.presentation.koin

import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.users_rating.domain.interactor.rating.UsersRatingInteractor
import com.valvorix.betting.users_rating.domain.interactor.rating.UsersRatingInteractorImpl
import com.valvorix.betting.users_rating.presentation.screen.AllRatingFragment
import com.valvorix.betting.users_rating.presentation.screen.RatingMonthFragment
import com.valvorix.betting.users_rating.presentation.screen.RatingPresenter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val ratingModule = module {
    // Declared on Scope so its get() calls resolve from the calling scope, where
    // usersRatingInteractor picks up that scope's own interactor.
    fun Scope.getRatingPresenter(
        typeUI: UserRatingType,
        defaultYear: String,
        defaultMonth: String,
        ratingWithMoneyPaidTeam: Boolean,
    ) = RatingPresenter(
        usersRatingInteractor = get(),
        favoritesNotificator = get(),
        authNotificationsInteractor = get(),
        userInteractor = get(),
        utils = get(),
        startType = typeUI,
        startYear = defaultYear,
        startMonth = defaultMonth,
        ratingWithMoneyPaidTeam = ratingWithMoneyPaidTeam,
    )

    fun Scope.getRatingInteractor() = UsersRatingInteractorImpl(
        ratingRepository = get(),
        favoritesRepository = get(),
        adRepository = get(),
        userRepository = get(),
        remoteConfigRepository = get(),
    )

    scope(named<AllRatingFragment>()) {
        // Parameters are destructured by position, so callers must pass type, year, month and flag
        // in that order. As a scoped instance, later requests in the same scope return the first
        // presenter and ignore new parameters.
        scoped { (startType: UserRatingType, startYear: String, startMonth: String, ratingWithMoneyPaidTeam: Boolean) ->
            getRatingPresenter(startType, startYear, startMonth, ratingWithMoneyPaidTeam)
        }
        // Bound to the interface type so the presenter's get() can resolve it.
        scoped<UsersRatingInteractor> {
            getRatingInteractor()
        }
    }
    // Same definitions again, giving the month fragment separate instances.
    scope(named<RatingMonthFragment>()) {
        scoped { (startType: UserRatingType, startYear: String, startMonth: String, ratingWithMoneyPaidTeam: Boolean) ->
            getRatingPresenter(startType, startYear, startMonth, ratingWithMoneyPaidTeam)
        }
        scoped<UsersRatingInteractor> {
            getRatingInteractor()
        }
    }
}
