/*
 * Loads forecasts from a ForecastDataSet and converts each response's result and include parts
 * into a list of ForecastModel. Subscription starts on a new thread, while emissions and the
 * mapping step run on the Android main thread.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.dataset.ForecastDataSet
import com.valvorix.betting.mapper.ForecastModelDataMapper
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.repository.ForecastRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * Implementation of [ForecastRepository] interface
 */

class ForecastRepositoryImpl(private val dataSet: ForecastDataSet) : ForecastRepository {

	/**
	 * Created once per repository and shared by every call to getForecastList.
	 */
	val forecastModelMapper: ForecastModelDataMapper = ForecastModelDataMapper()

	override fun getForecastList(options: HashMap<String, String>): Observable<List<ForecastModel>> = dataSet.getForecastList(options)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())
			.map { response -> forecastModelMapper.transform(response.result, response.include) as List<ForecastModel> }
}
