/*
 * Loads ratings from a RatingDataSet and maps each response's result and include parts into
 * RatingModel items. It subscribes on a new thread and delivers on the Android main thread.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.dataset.RatingDataSet
import com.valvorix.betting.mapper.RatingModelDataMapper
import com.valvorix.betting.model.RatingModel
import com.valvorix.betting.repository.RatingRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * RatingRepository implementation.
 */
class RatingRepositoryImpl(private val dataSet: RatingDataSet) : RatingRepository {

	val mapper: RatingModelDataMapper = RatingModelDataMapper()

	override fun getRatingList(options: Map<String, String>): Observable<List<RatingModel>> = dataSet.getRatingList(options)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())
			.map { response -> mapper.transform(response.result, response.include) as List<RatingModel> }

}
