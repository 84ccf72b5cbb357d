/*
 * Answers a parent forecast of a game by choosing a handler from the forecast's kind, either
 * makeScoreAnswer or makeLineAnswer, and returning that handler's OperationResult of displayable
 * items as is.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

// Score forecasts take both inputs, line forecasts only the first one.
internal suspend fun GamePlatformInteractorImpl.makeAnswerBet(
    parentForecast: GameForecast,
    gameId: String,
    firstInput: String,
    secondInput: String,
): OperationResult<List<DisplayableItem>> {
    // This when has no else branch, so it compiles only because these two subtypes cover every
    // GameForecast; any new subtype needs its own branch here.
    return when (parentForecast) {
        is GameScoreForecast -> makeScoreAnswer(
            gameId,
            parentForecast,
            firstInput,
            secondInput,
        )

        is GameLineForecast -> makeLineAnswer(
            gameId,
            parentForecast,
            firstInput,
        )
    }
}
