/*
 * Forwards subscription requests to a cloud data set and changes only their threading: each call
 * subscribes on a new thread and delivers on the Android main thread. Only getAllSubscribes also
 * maps its response, into a SubscribesModel. The other five calls pass the data-set Unit stream
 * through unchanged. Nothing runs until the caller subscribes to the returned Observable.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.data.dataset.impl.CloudSubscribeDataSet
import com.valvorix.betting.mapper.SubscribesModelDataMapper
import com.valvorix.betting.model.SubscribesModel
import com.valvorix.betting.repository.SubscribeRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscribeRepositoryImpl(private val set: CloudSubscribeDataSet) : SubscribeRepository {

	/**
	 * Created on first access, so an instance that never loads the subscription list never builds
	 * the mapper. Kotlin's default lazy initialisation is synchronized.
	 */
	val subscribesMapper: SubscribesModelDataMapper by lazy { SubscribesModelDataMapper() }

	/**
	 * Schedulers.newThread starts a separate thread for each subscription.
	 */
	override fun subscribe(body: SubscribeBody): Observable<Unit> = set.subscribe(body)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())

	override fun unsubscribe(body: SubscribeBody): Observable<Unit> = set.unsubscribe(body)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())

	override fun subscribeAll(body: SubscribeBody): Observable<Unit> = set.subscribeAll(body)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())

	override fun addException(body: SubscribeBody): Observable<Unit> = set.addException(body)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())

	override fun removeException(body: SubscribeBody): Observable<Unit> = set.removeException(body)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.newThread())


	override fun getAllSubscribes(token: String): Observable<SubscribesModel>  =
			set.getAllSubscribes(token)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.map{subscribesMapper.transform(it) as SubscribesModel}

}
