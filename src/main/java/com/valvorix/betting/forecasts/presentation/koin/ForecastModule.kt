/*
 * Wires the forecast screens into Koin dependency injection. Each of the five fragment types gets
 * its own scope, where a screen's interactor and presenter live as long as that fragment's scope,
 * so one screen instance shares a single interactor and presenter. Presenters take runtime
 * arguments that the caller passes positionally when resolving them. Helpers and the tracker sit
 * outside any scope and are resolved there by type for every screen.
 */
package com.valvorix.betting.forecasts.presentation.koin

import com.valvorix.betting.forecasts.domain.forecasts_tracker.ForecastsTracker
import com.valvorix.betting.forecasts.domain.forecasts_tracker.ForecastsTrackerImpl
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelperImpl
import com.valvorix.betting.forecasts.domain.interactor.all.AllForecastsInteractor
import com.valvorix.betting.forecasts.domain.interactor.all.AllForecastsInteractorImpl
import com.valvorix.betting.forecasts.domain.interactor.calendar_top_matches.CalendarTopMatchesInteractor
import com.valvorix.betting.forecasts.domain.interactor.calendar_top_matches.CalendarTopMatchesInteractorImpl
import com.valvorix.betting.forecasts.domain.interactor.match.MatchForecastsInteractor
import com.valvorix.betting.forecasts.domain.interactor.match.MatchForecastsInteractorImpl
import com.valvorix.betting.forecasts.domain.interactor.odd.OddForecastsInteractor
import com.valvorix.betting.forecasts.domain.interactor.odd.OddForecastsInteractorImpl
import com.valvorix.betting.forecasts.domain.interactor.user.UserForecastsInteractor
import com.valvorix.betting.forecasts.domain.interactor.user.UserForecastsInteractorImpl
import com.valvorix.betting.forecasts.domain.repository.CalendarRepository
import com.valvorix.betting.forecasts.data.repository.CalendarRepositoryImpl
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelper
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelperImpl
import com.valvorix.betting.forecasts.presentation.screen.all.AllForecastPresenter
import com.valvorix.betting.forecasts.presentation.screen.all.AllForecastsFragment
import com.valvorix.betting.forecasts.presentation.screen.calendar_matches.CalendarTopMatchesFragment
import com.valvorix.betting.forecasts.presentation.screen.calendar_matches.CalendarTopMatchesPresenter
import com.valvorix.betting.forecasts.presentation.screen.match.MatchForecastListFragment
import com.valvorix.betting.forecasts.presentation.screen.match.MatchForecastsListPresenter
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsFragment
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsPresenter
import com.valvorix.betting.forecasts.presentation.screen.user.UserForecastListFragment
import com.valvorix.betting.forecasts.presentation.screen.user.UserForecastsPresenter
import org.koin.dsl.module

/**
 * Each bare get() resolves a dependency by the type of that constructor parameter, so the number
 * of get() calls must match the constructor's injected parameters.
 */
val forecastModule = module {
    // Definitions in this block are only reachable through a scope created for an
    // AllForecastsFragment, not from the root container.
    scope<AllForecastsFragment> {

        scoped<AllForecastsInteractor> {
            AllForecastsInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // The presenter's one runtime argument must be supplied when it is resolved, for example
        // parametersOf("football"), which becomes startSportCode as the last constructor argument.
        scoped { (startSportCode: String) ->
            AllForecastPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                startSportCode,
            )
        }
    }
    scope<UserForecastListFragment> {
        scoped<UserForecastsInteractor> {
            UserForecastsInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Arguments are destructured by position, so the caller passes userId first and the sport
        // code second.
        scoped { (userId: String, sportStartCode: String) ->
            UserForecastsPresenter(
                userId,
                sportStartCode,
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
    scope<MatchForecastListFragment> {
        scoped<MatchForecastsInteractor> {
            MatchForecastsInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Callers must pass four values in this order: matchId, isNonFootballPick,
        // allParentModelTitle, selfParentModelTitle. For parametersOf("42", false, "All", "Mine"),
        // the constructor receives "Mine" before "All", because its last two arguments are listed
        // self-title first.
        scoped { (matchId: String, isNonFootballPick: Boolean, allParentModelTitle: String, selfParentModelTitle: String) ->
            MatchForecastsListPresenter(
                matchId,
                isNonFootballPick,
                get(),
                get(),
                get(),
                get(),
                selfParentModelTitle,
                allParentModelTitle,
            )
        }
    }
    scope<OddForecastsFragment> {
        scoped<OddForecastsInteractor> {
            OddForecastsInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        scoped { (oddId: String) ->
            OddForecastsPresenter(
                oddId,
                get(),
                get(),
                get(),
            )
        }
    }

    // A factory builds a new helper on every request, so each presenter asking for one gets its
    // own instance.
    factory<PresentersActionsHelper> {
        PresentersActionsHelperImpl(
            get(),
            get(),
            get(),
        )
    }
    // A single is created once on first use and then shared by every scope and consumer for the
    // container's lifetime.
    single<ForecastsDataHelper> {
        ForecastsDataHelperImpl(
            get(),
            get(),
            get(),
        )
    }

    // This scope also holds its own CalendarRepository, so the calendar data source is recreated
    // with each CalendarTopMatchesFragment scope.
    scope<CalendarTopMatchesFragment> {
        scoped<CalendarTopMatchesInteractor> {
            CalendarTopMatchesInteractorImpl(
                get(),
                get(),
                get(),
            )
        }
        // The interactor above can receive this repository through get() because both are defined
        // in the same scope.
        scoped<CalendarRepository> {
            CalendarRepositoryImpl(
                get(),
                get(),
            )
        }
        // The presenter has no runtime parameters and takes only the scoped interactor.
        scoped { CalendarTopMatchesPresenter(get()) }
    }
    // The tracker is a factory, so each injection gets a fresh instance built from one resolved
    // dependency.
    factory<ForecastsTracker> { ForecastsTrackerImpl(get()) }
}
