/*
 * Declares loading support FAQ items for a given code and handling a tap on one item, which
 * returns a model.
 */
package com.valvorix.betting.interactor

import com.valvorix.betting.model.support.faq.SupportFaqModel
import io.reactivex.Single

interface SupportFaqInteractor {

    fun getFaqItems(code: String): Single<List<SupportFaqModel>>

    fun onFaqItemClick(item: SupportFaqModel): Single<SupportFaqModel>
}
