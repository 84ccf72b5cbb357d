/*
 * Loads FAQ entries for one language: the static API returns entries grouped by language code, and
 * the group for the requested code is mapped to content models.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.net.StaticApi
import com.valvorix.betting.mapper.SupportFaqDataMapper
import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import com.valvorix.betting.repository.SupportFaqRepository

import io.reactivex.Single

class SupportFaqRepositoryImp(
    private val staticApi: StaticApi,
    private val mapper: SupportFaqDataMapper
) : SupportFaqRepository {

    override fun getFaqItems(code: String): Single<List<SupportFaqContentModel>> {
        return staticApi.getSupportFaqByLanguages().map { byLanguages ->
            val list = byLanguages[code] ?: emptyList()
            mapper.transform(list)
        }
    }

}
