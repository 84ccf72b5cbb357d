/*
 * Declares one call that loads ratings as an observable list, driven by string query options.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.RatingModel

import io.reactivex.Observable

/**
 * Repository that handles [RatingModel] objects.
 */
interface RatingRepository {

	fun getRatingList(options: Map<String, String>): Observable<List<RatingModel>>
}
