/*
 * Pairs the forecast fields that GameForecast declares with a ScoreGameInputModel holding the
 * entered team names and scores.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.model.ProfileModel

/**
 * Generated equals and hashCode include gameInput, whose fields are vars, so editing that input
 * changes both.
 */
data class GameScoreForecast(
    override val id: String,
    override val user: ProfileModel,
    override val parentId: String?,
    override val firstChildForecast: Boolean,
    override val lastChildForecast: Boolean,
    override val firstParentForecast: Boolean,
    override val lastForecastWithoutLoadMore: Boolean,
    override val editEnable: Boolean,
    override val creatingTime: Long,
    override val selfForecast: Boolean,
    val gameInput: ScoreGameInputModel
) : GameForecast()
