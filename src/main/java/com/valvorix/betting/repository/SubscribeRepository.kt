/*
 * Declares subscription operations: five calls take a SubscribeBody and return an Observable of
 * Unit, while getAllSubscribes loads every current subscription for a token as one
 * SubscribesModel.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.model.SubscribesModel

import io.reactivex.Observable

interface SubscribeRepository {

	fun subscribe(body: SubscribeBody): Observable<Unit>

	fun unsubscribe(body: SubscribeBody): Observable<Unit>

	fun subscribeAll(body: SubscribeBody): Observable<Unit>

	fun addException(body: SubscribeBody): Observable<Unit>

	fun removeException(body: SubscribeBody): Observable<Unit>

	fun getAllSubscribes(token: String): Observable<SubscribesModel>
}
