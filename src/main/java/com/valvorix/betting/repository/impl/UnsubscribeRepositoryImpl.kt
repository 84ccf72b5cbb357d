/*
 * Sends an unsubscribe request by handing the body straight to the REST API and returning its
 * Completable unchanged.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.body.UnsubscribeBody
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.repository.UnsubscribeRepository

import io.reactivex.Completable

class UnsubscribeRepositoryImpl(private val api: ApiRest) : UnsubscribeRepository {

  override fun unsubscribe(body: UnsubscribeBody): Completable = api.unsubscribe(body)

}
