/*
 * Declares presenter operations for a support screen: loading FAQ items, reacting to a tapped
 * item, and sending a feedback body.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface FeedbackPresenter : AbstractPresenter {

    fun getFaqItems()
    fun faqItemClick(item: SupportFaqModel)
    fun sendFeedBack(body: FeedbackBody)
}
