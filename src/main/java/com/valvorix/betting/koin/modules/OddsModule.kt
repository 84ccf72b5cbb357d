/*
 * Declares BetFragment-scoped Koin definitions for the odds presenter and its interactor.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.match.domain.interactor.match.odds.OddsListsInteractor
import com.valvorix.betting.match.domain.interactor.match.odds.OddsListsInteractorImpl
import com.valvorix.betting.match.presentation.screen.odds.BetFragment
import com.valvorix.betting.match.presentation.screen.odds.OddsListPresenter
import com.valvorix.betting.model.MatchModel
import org.koin.dsl.module

val oddsModule = module {
    scope<BetFragment> {
        // Parameters destructure by position, so callers must pass a MatchModel, Boolean and
        // String in that order.
        scoped { (arguments: MatchModel, isNonFootball: Boolean, bookmakerId: String) ->
            OddsListPresenter(
                oddsListsInteractor = get(),
                placeBetInteractor = get(),
                appReviewInteractor = get(),
                match = arguments,
                nonFootball = isNonFootball,
                bookmakerId = bookmakerId
            )
        }
        // Bound to the interface type, which is what the presenter's oddsListsInteractor requests;
        // each get() resolves by constructor parameter type.
        scoped<OddsListsInteractor> { OddsListsInteractorImpl(get(), get(), get()) }
    }
}
