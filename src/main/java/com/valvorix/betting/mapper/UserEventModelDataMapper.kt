/*
 * Maps a user's events to forecast models by delegating each event's full forecast fragment to the
 * injected forecast mapper, passing along the coefficient format, complained forecast ids and the
 * current user's id.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.UserEventsQuery
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.model.ForecastModel

class UserEventModelDataMapper(private val forecastMapper: ForecastModelDataMapper) {
    fun transformList(
        events: List<UserEventsQuery.Event>?,
        coeffWriteType: String,
        complainedForecasts: Set<String>,
        selfId: String
    ): List<ForecastModel> {
        // A null event list gives an empty list, and events for which the forecast mapper returns
        // null are dropped.
        return events?.mapNotNull {
            forecastMapper.transform(
                forecast = it.fragments.forecastFull,
                coeffWriteType = coeffWriteType,
                complainedForecastsIds = complainedForecasts,
                userId = selfId
            )
        }.orEmpty()
    }
}
