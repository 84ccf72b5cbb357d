/*
 * A forecast variant whose input is a LineGameInputModel. Each shared forecast field comes in
 * through the constructor unchanged, and as a data class its equality compares all of them,
 * creatingTime included.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.model.ProfileModel

data class GameLineForecast(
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
    val gameInput: LineGameInputModel,
) : GameForecast()
