/*
 * Wraps the Api's subscription calls. One call reads all subscriptions for a token. The rest send
 * a SubscribeBody to subscribe, unsubscribe, subscribe to all, or add and remove exceptions. These
 * write calls emit Unit, so callers see only completion or an error.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.data.entity.SubscribesEntity
import com.valvorix.betting.data.net.Api

import io.reactivex.Observable

import kotlin.Unit

class CloudSubscribeDataSet(private val api: Api) {

    /**
     * Returns SubscribesEntity directly, without the ApiResponse wrapper used by most other
     * datasets.
     */
    fun getAllSubscribes(token: String): Observable<SubscribesEntity> {
        return api.getAllSubscribes(token = token)
    }

    fun subscribe(body: SubscribeBody): Observable<Unit> {
        return api.subscribe(body = body)
    }

    fun unsubscribe(body: SubscribeBody): Observable<Unit> {
        return api.unsubscribe(body = body)
    }

    fun subscribeAll(body: SubscribeBody): Observable<Unit> {
        return api.subscribeAll(body = body)
    }

    fun addException(body: SubscribeBody): Observable<Unit> {
        return api.addException(body = body)
    }

    fun removeException(body: SubscribeBody): Observable<Unit> {
        return api.removeException(body = body)
    }

}
