/*
 * Names the three kinds of game header or content block: rules, result and forecasts.
 */
package com.valvorix.betting.game_platform.domain.model

enum class GameHeaderType {
    RULES,
    RESULT,
    FORECASTS
}
