/*
 * Declares sending a feedback body, completing with no value.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.data.body.FeedbackBody
import io.reactivex.Completable

interface FeedbackRepository {

    /**
     * Send user feedback
     */
    fun sendFeedback(body: FeedbackBody): Completable
}
