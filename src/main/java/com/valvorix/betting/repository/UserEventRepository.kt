package com.valvorix.betting.repository

import com.valvorix.betting.model.ForecastModel
import io.reactivex.Single

/**
 * Forecast events across all sports, exposed as a property returning a Single.
 */
interface UserEventRepository {
    /**
     * Get events for all sports
     */
    val userEvents: Single<List<ForecastModel>>
}
