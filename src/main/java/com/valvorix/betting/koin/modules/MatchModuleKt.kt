/*
 * Declares the Koin dependency graph for the match screens, with presenters and interactors
 * registered inside scopes keyed on the activity or fragment class that uses them. Each scope
 * holds one instance per scope definition, so a presenter and the interactor it pulls with get
 * come from the same scope and live and die together. Presenters that need runtime values, such as
 * a view, a match id or a sport flag, receive them as Koin parameters when first requested.
 * Interactors that more than one screen needs are registered outside any scope, as singletons or
 * factories.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.activity.BetFilterActivity
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.match.data.mapper.PopularOddsDataMapper
import com.valvorix.betting.match.domain.interactor.match.main.MatchInteractor
import com.valvorix.betting.match.domain.interactor.match.main.MatchInteractorImpl
import com.valvorix.betting.match.domain.interactor.match.players_and_events.MatchPlayersAndEventsInteractor
import com.valvorix.betting.match.domain.interactor.match.players_and_events.MatchPlayersAndEventsInteractorImpl
import com.valvorix.betting.match.domain.interactor.match.statistic_filter.StatisticFilterInteractor
import com.valvorix.betting.match.domain.interactor.match.statistic_filter.StatisticFilterInteractorImpl
import com.valvorix.betting.match.domain.interactor.match.statistics.MatchStatisticsInteractor
import com.valvorix.betting.match.domain.interactor.match.statistics.MatchStatisticsInteractorImpl
import com.valvorix.betting.match.domain.interactor.match.teaser.TeaserMatchesInteractor
import com.valvorix.betting.match.domain.interactor.match.teaser.TeaserMatchesInteractorImpl
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListActivity
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListPresenter
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListPresenterImpl
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.match.presentation.screen.main.MatchPresenter
import com.valvorix.betting.match.presentation.screen.main.MatchPresenterImpl
import com.valvorix.betting.match.presentation.screen.main.MatchView
import com.valvorix.betting.match.presentation.screen.players_and_events.MatchPlayersAndEventsFragment
import com.valvorix.betting.match.presentation.screen.players_and_events.MatchPlayersAndEventsPresenter
import com.valvorix.betting.match.presentation.screen.statistics.MatchStatisticFragment
import com.valvorix.betting.match.presentation.screen.statistics.MatchWidthTeamStatisticsPresenter
import com.valvorix.betting.match.presentation.screen.statistics_filter.StatisticFilterActivity
import com.valvorix.betting.match.presentation.screen.statistics_filter.StatisticFilterPresenter
import com.valvorix.betting.match.presentation.screen.statistics_filter.StatisticFilterView
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.view.HistoryMatchListView
import org.koin.dsl.module

val matchModule = module {
    scope<BetFilterActivity> {
    }
    scope<MatchActivity> {
        // The parameters are destructured by position, so callers must pass the Boolean flag first
        // and the MatchView second. Koin caches a scoped instance after its first creation, so
        // later requests in the same MatchActivity scope get the cached presenter and ignore any
        // new parameters.
        scoped<MatchPresenter> { (nonFootballMatch: Boolean, matchView: MatchView) ->
            MatchPresenterImpl(
                nonFootballMatch,
                get<MatchInteractor>(),
                get<MatchPlayersAndEventsInteractor>(),
                matchView
            )
        }
        // Scoped rather than single, so each MatchActivity scope gets its own MatchInteractorImpl,
        // and the presenter above receives that same instance.
        scoped<MatchInteractor> {
            MatchInteractorImpl(
                get<MatchRepository>(),
                get<FavoritesRepository>(),
                get<PreferenceUtils>(),
                get<UserRepository>()
            )
        }
    }

    // Registered as a single, so MatchPresenterImpl and MatchPlayersAndEventsPresenter share one
    // interactor instance across the whole app. Any state it holds therefore outlives both the
    // activity and the fragment scopes.
    single <MatchPlayersAndEventsInteractor>{
        MatchPlayersAndEventsInteractorImpl(
            get<MatchRepository>(),
        )
    }

    scope<StatisticFilterActivity> {
        // The StatisticFilterView passed as a parameter is held by the scoped presenter for as
        // long as the StatisticFilterActivity scope stays open.
        scoped<StatisticFilterPresenter> { (view: StatisticFilterView) ->
            StatisticFilterPresenter(
                get<StatisticFilterInteractor>(),
                view
            )
        }
        scoped<StatisticFilterInteractor> {
            StatisticFilterInteractorImpl(get<UserRepository>())
        }
    }

    scope<HistoryMatchListActivity> {
        scoped<HistoryMatchListPresenter> { (view: HistoryMatchListView) ->
            HistoryMatchListPresenterImpl(
                get<MatchRepository>(),
                view
            )
        }
    }
    scope<MatchStatisticFragment> {
        // The matchId is fixed when the presenter is first resolved in a MatchStatisticFragment
        // scope. A later request with a different id in the same scope still returns the first
        // presenter.
        scoped<MatchWidthTeamStatisticsPresenter> { (matchId: String) ->
            MatchWidthTeamStatisticsPresenter(
                get<MatchStatisticsInteractor>(),
                get<PlaceBetInteractor>(),
                get<AppReviewInteractor>(),
                matchId
            )
        }
        scoped<MatchStatisticsInteractor> {
            MatchStatisticsInteractorImpl(
                get<MatchRepository>(),
                get<UserRepository>(),
                get<AdsRepository>(),
                get<PreferenceUtils>()
            )
        }
    }

    scope<MatchPlayersAndEventsFragment>{
        // Takes no parameters and resolves the singleton interactor, so every fragment scope's
        // presenter talks to the same interactor.
        scoped<MatchPlayersAndEventsPresenter> {
            MatchPlayersAndEventsPresenter(
                get<MatchPlayersAndEventsInteractor>()
            )
        }
    }
    // A factory, so each get builds a new mapper and nothing is shared between callers.
    factory<OddsModelDataMapper> {
        OddsModelDataMapper()
    }
    // Because OddsModelDataMapper is a factory, each PopularOddsDataMapper gets its own fresh
    // OddsModelDataMapper.
    factory<PopularOddsDataMapper> {
        PopularOddsDataMapper(get<OddsModelDataMapper>())
    }
    // A factory, so every injection point receives a separate TeaserMatchesInteractorImpl that
    // does not share state with the others.
    factory<TeaserMatchesInteractor> {
        TeaserMatchesInteractorImpl(
            get<TeaserMatchesRepository>(),
            get<UserRepository>(),
            get<AdsRepository>()
        )
    }
}
