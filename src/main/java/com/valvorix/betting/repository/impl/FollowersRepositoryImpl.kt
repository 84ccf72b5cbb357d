/*
 * Fetches favorites from a cloud data set and maps each response into a list of FavoritesModel
 * items. The data-set stream is subscribed on a new thread and delivered on the Android main
 * thread. Because map follows observeOn, the mapping also runs on the main thread.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.dataset.impl.CloudFollowersDataSet
import com.valvorix.betting.mapper.FavoritesModelDataMapper
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.mapper.StatusModelDataMapper
import com.valvorix.betting.mapper.TeamModelDataMapper
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.mc.mapper.MatchCenterModelDataMapper
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.repository.FollowersRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowersRepositoryImpl(private val set: CloudFollowersDataSet) : FollowersRepository {

	/**
	 * Built once per repository instance from nested match, match-center, odds, team and status
	 * mappers, and reused for every response.
	 */
	val mapper: FavoritesModelDataMapper = FavoritesModelDataMapper(MatchModelDataMapper(), MatchCenterModelDataMapper(OddsModelDataMapper(), TeamModelDataMapper(), StatusModelDataMapper()))

	override fun getFollowersList(id: String, options: Map<String, String>): Observable<List<FavoritesModel>> =
			set.getFollowersList(id, options)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.map { r -> mapper.transform(r.result, r.include) as List<FavoritesModel> }

}
