/*
 * Declares the contract for loading forecasts as an observable list, selected by string query
 * options.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.ForecastModel

import io.reactivex.Observable

import java.util.HashMap

/**
 * Interfaces for Forecast retrieval operations
 */

interface ForecastRepository {

	fun getForecastList(options: HashMap<String, String>): Observable<List<ForecastModel>>
}
