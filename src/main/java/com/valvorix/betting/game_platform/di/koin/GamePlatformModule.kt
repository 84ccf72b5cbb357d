/*
 * Registers the game platform's Koin definitions, wiring presenters to interactors, interactors to
 * a repository, and the repository to a data mapper. Presenters and GamePlatformInteractor are
 * factories, so each injection builds a new object, while the widget and moderation interactors
 * and the repository are singletons shared by everything that resolves them. Navigation objects
 * are looked up by string qualifier rather than by type alone.
 */
package com.valvorix.betting.game_platform.di.koin

import com.valvorix.betting.game_platform.data.mapper.GamePlatformDataMapper
import com.valvorix.betting.game_platform.data.repository.GamePlatformRepositoryImpl
import com.valvorix.betting.game_platform.domain.interactor.game.GamePlatformInteractor
import com.valvorix.betting.game_platform.domain.interactor.game.GamePlatformInteractorImpl
import com.valvorix.betting.game_platform.domain.interactor.moderate.ModerateGameForecastInteractor
import com.valvorix.betting.game_platform.domain.interactor.moderate.ModerateGameForecastInteractorImpl
import com.valvorix.betting.game_platform.domain.interactor.widget.GamePlatformWidgetInteractor
import com.valvorix.betting.game_platform.domain.interactor.widget.GamePlatformWidgetInteractorImpl
import com.valvorix.betting.game_platform.domain.repository.GamePlatformRepository
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.flow.GamePlatformFlowPresenter
import com.valvorix.betting.game_platform.presentation.screen.game.GamePresenter
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformPresenter
import com.valvorix.betting.game_platform.presentation.screen.moderator.ModerateGameForecastPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val gamePlatformModule = module {
    // Runtime parameters are destructured by position, so callers must pass the header first and
    // the deep-link flag second in parametersOf; a wrong order or type fails when the definition
    // is resolved.
    factory<GamePlatformPresenter> { (header: GameHeaderModel, fromDeepLink: Boolean) ->
        GamePlatformPresenter(
            gameHeaderModel = header,
            fromDeepLink = fromDeepLink,
            router = get(named("game_navigationRouter")),
            navigatorHolder = get(named("game_navigationHolder"))
        )
    }

    // Uses the same parameter order and navigation qualifiers as GamePlatformPresenter, so both
    // presenters share the router and holder instances whenever those qualified definitions are
    // singletons.
    factory<GamePlatformFlowPresenter> { (header: GameHeaderModel, fromDeepLink: Boolean) ->
        GamePlatformFlowPresenter(
            gameHeaderModel = header,
            fromDeepLink = fromDeepLink,
            router = get(named("game_navigationRouter")),
            navigatorHolder = get(named("game_navigationHolder"))
        )
    }

    factory<GamePresenter> { (gameId: String, fromDeepLink: Boolean) ->
        GamePresenter(
            gameId = gameId,
            fromDeepLink = fromDeepLink,
            gamePlatformInteractor = get(),
            moderateGameForecastInteractor = get(),
            authNotificationsInteractor = get(),
            router = get(named("game_navigationRouter"))
        )
    }

    factory<ModerateGameForecastPresenter> {
        ModerateGameForecastPresenter(
            moderateGameForecastInteractor = get(),
            router = get(named("game_navigationRouter"))
        )
    }

    // As a factory, this gives every presenter its own interactor, but each of them reaches the
    // same GamePlatformRepository singleton.
    factory<GamePlatformInteractor> {
        GamePlatformInteractorImpl(
            gamePlatformRepository = get(),
            userRepository = get(),
            complaintRepository = get(),
            dispatchersProvider = get()
        )
    }

    // Created on first resolution and then reused, so any state it holds persists across screens.
    single<GamePlatformWidgetInteractor> {
        GamePlatformWidgetInteractorImpl(
            gamePlatformRepository = get(),
            preferenceUtils = get()
        )
    }

    single<ModerateGameForecastInteractor> {
        ModerateGameForecastInteractorImpl(
            dispatchersProvider = get(),
            gamePlatformRepository = get()
        )
    }

    single<GamePlatformRepository> {
        GamePlatformRepositoryImpl(
            service = get(),
            gamePlatformDataMapper = get(),
            preferencesUtils = get()
        )
    }

    // Although declared as a factory, this is resolved only once by the repository singleton, so
    // that repository keeps one mapper instance for the container's lifetime.
    factory<GamePlatformDataMapper> {
        GamePlatformDataMapper(
            userMapper = get(),
        )
    }
}
