/*
 * Contract for tournament lookups by sport id. It returns either the full list or the tournaments
 * for one day, narrowed by filters.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable

interface TournamentDataSet {

    fun getTournamentList(sportId: Int): Observable<ApiResponse<List<TournamentEntity>>>

    fun getTournamentIdListByDay(sportId: Int,day: String,params: Map<String,String>): Observable<ApiResponse<List<TournamentEntity>>>
}
