/*
 * Loads tournaments from a TournamentDataSet. The first full-list stream is cached in companion
 * state, so every instance and every later call reuses it. The by-day lookup is not cached and
 * maps each response afresh. Both streams subscribe on a new thread, then deliver and map on the
 * Android main thread.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.dataset.TournamentDataSet
import com.valvorix.betting.mapper.TournamentModelDataMapper
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.repository.TournamentRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Implementation of Tournament retrieval operations.
 */
class TournamentRepositoryImpl(private val dataSet: TournamentDataSet) : TournamentRepository {

	companion object {

		/**
		 * Shared across all instances. Once it is set, getTournamentList ignores its categoryId,
		 * so a call with 1 followed by a call with 2 returns the category-1 stream.
		 */
		var tournamentListObservable: Observable<List<TournamentModel>>? = null
		/**
		 * Holds the most recently mapped full list and is replaced each time the cached stream
		 * emits.
		 */
		var tournamentList: List<TournamentModel> = ArrayList()

	}

	val tournamentMapper: TournamentModelDataMapper = TournamentModelDataMapper()


	override fun getTournamentList(categoryId: Int): Observable<List<TournamentModel>> {
		// The check and assignment are not locked, so concurrent first calls can each build a
		// separate pipeline.
		if (tournamentListObservable == null) {
			val response = dataSet.getTournamentList(categoryId)
			tournamentListObservable = response.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.map {
						// Stores the mapped list as a side effect before emitting it. The cast
						// requires transform to return an ArrayList at runtime.
						tournamentList = tournamentMapper.transform(it.result) as ArrayList<TournamentModel>; tournamentList }
		}
		// Non-null here, because the branch above assigns it whenever it was null.
		return tournamentListObservable!!
	}

	override fun getTournamentIdListByDay(categoryId: Int, date: String, options: Map<String, String>): Observable<List<TournamentModel>> =
			dataSet.getTournamentIdListByDay(categoryId, date, options)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.map { t -> tournamentMapper.transform(t.result) as List<TournamentModel> }

}
