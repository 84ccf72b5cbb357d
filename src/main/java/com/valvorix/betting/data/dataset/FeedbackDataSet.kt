/*
 * Contract for sending feedback. Its stream carries no payload, only Unit.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.body.FeedbackBody
import io.reactivex.Observable

interface FeedbackDataSet {

    fun sendFeedback(body: FeedbackBody): Observable<Unit>
}
