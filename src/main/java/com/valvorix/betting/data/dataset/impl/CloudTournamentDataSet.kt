/*
 * Implements TournamentDataSet with two Api lookups of tournaments for a category. One is narrowed
 * to a date and takes extra options; the other takes the category alone.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.TournamentDataSet
import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudTournamentDataSet(private val api: Api) : TournamentDataSet {

    /**
     * The argument order here is category, date, options, unlike getMatchListWithOdds, which takes
     * the date first. Named arguments keep the Api call correct either way.
     */
    override fun getTournamentIdListByDay(
        categoryId: Int,
        date: String,
        options: Map<String, String>
    ): Observable<ApiResponse<List<TournamentEntity>>> {
        return api.getTournamentIdListByDay(categoryId = categoryId, date = date, options = options)
    }

    /**
     * Sends no date or options, so the result depends on categoryId alone.
     */
    override fun getTournamentList(categoryId: Int): Observable<ApiResponse<List<TournamentEntity>>> {
        return api.getTournamentList(categoryId = categoryId)
    }
}
