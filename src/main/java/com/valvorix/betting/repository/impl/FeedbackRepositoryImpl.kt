/*
 * Sends user feedback by passing the body straight to ApiRest and returning its Completable
 * unchanged.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.repository.FeedbackRepository

import io.reactivex.Completable

class FeedbackRepositoryImpl(private val api: ApiRest) : FeedbackRepository {

    override fun sendFeedback(body: FeedbackBody): Completable {
        return api.sendFeedback(body)
    }
}
