/*
 * Declares how statistic filter indexes are read as a JSON array and saved as a list of integers.
 */
package com.valvorix.betting.match.domain.interactor.match.statistic_filter

import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONArray

interface StatisticFilterInteractor {

    fun loadFilterIndexes(): Single<JSONArray>

    fun setFilterIndex(filterModelList: List<Int>): Completable
}
