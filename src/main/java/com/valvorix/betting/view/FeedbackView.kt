/*
 * Callbacks for a support screen that loads FAQ entries and sends feedback. Both the FAQ list and
 * its items may be null.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.support.faq.SupportFaqModel

interface FeedbackView : ErrorView {

    fun showFaqData(data: List<SupportFaqModel?>?)

    fun faqLoadError()

    fun onFeedbackSent()

    fun onFeedbackSendConnectionError()

    fun sendQuestionClickedAnalytics(question: String?)

    fun hideFaq()
}
