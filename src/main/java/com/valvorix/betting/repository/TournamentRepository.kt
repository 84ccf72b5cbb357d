/*
 * Declares tournament lookups for a category: one loads its tournament list, the other loads
 * tournaments for a given date with extra query options.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.TournamentModel

import io.reactivex.Observable

/**
 * Repository that handles [TournamentModel] objects.
 */

interface TournamentRepository {

	fun getTournamentList(categoryId: Int): Observable<List<TournamentModel>>

	fun getTournamentIdListByDay(categoryId: Int, date: String, options: Map<String, String>): Observable<List<TournamentModel>>

}
