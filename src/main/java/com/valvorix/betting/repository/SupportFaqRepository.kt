package com.valvorix.betting.repository

import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import io.reactivex.Single

/**
 * FAQ content; lang selects the language of the returned items.
 */
interface SupportFaqRepository {

    /**
     * Get application faq
     * @param lang selected faq language
     */
    fun getFaqItems(lang: String): Single<List<SupportFaqContentModel>>

}
