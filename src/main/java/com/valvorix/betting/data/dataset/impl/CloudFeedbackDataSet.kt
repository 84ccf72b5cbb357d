/*
 * Implements FeedbackDataSet by passing the feedback body to the Api. The Observable emits Unit,
 * so callers learn only whether the call succeeded or failed, not any payload.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.data.dataset.FeedbackDataSet
import com.valvorix.betting.data.net.Api

import io.reactivex.Observable

import kotlin.Unit

class CloudFeedbackDataSet(private val api: Api) : FeedbackDataSet {

    override fun sendFeedback(body: FeedbackBody): Observable<Unit> {
        return api.sendFeedback(body = body)
    }
}
