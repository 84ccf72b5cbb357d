/*
 * Serves the FAQ list from a per-instance cache. The first call loads the list from the
 * repository, puts a header in front and keeps the result. Later calls collapse the cached content
 * items and reuse them. Both paths hand out copies of the content items, so expanding one through
 * onFaqItemClick changes the copy and not the cached item.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.interactor.SupportFaqInteractor
import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import com.valvorix.betting.model.support.faq.SupportFaqHeaderModel
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.repository.SupportFaqRepository
import io.reactivex.Single

class SupportFaqInteractorImpl(
    private val supportFaqRepository: SupportFaqRepository
) : SupportFaqInteractor {
    /**
     * A non-empty list means the FAQ is loaded; the code argument is ignored once it holds
     * anything.
     */
    private val supportFaqItemsList = ArrayList<SupportFaqModel>()

    override fun getFaqItems(code: String): Single<List<SupportFaqModel>> {
        // The cache is checked when this method is called, not when the returned Single is
        // subscribed.
        return if (supportFaqItemsList.isNotEmpty()) {
            getFaqFromCache()
        } else {
            getFaq(code)
        }
    }

    override fun onFaqItemClick(supportFaqModel: SupportFaqModel): Single<SupportFaqModel> {
        // Flips expanded on the passed object itself; the header and any other types come back
        // unchanged.
        return Single.fromCallable {
            if (supportFaqModel is SupportFaqContentModel) {
                supportFaqModel.expanded = !supportFaqModel.expanded
            }
            supportFaqModel
        }
    }

    private fun getFaqFromCache() =
        Single.fromCallable {
            setFaqUnShown(supportFaqItemsList)
        }.map(::copyData)

    private fun getFaq(code: String) =
        supportFaqRepository.getFaqItems(code)
            .map {
                // The header always comes first, so an empty repository result still leaves a
                // non-empty cache and later calls will not reload it.
                supportFaqItemsList.add(SupportFaqHeaderModel())
                supportFaqItemsList.addAll(it)
                supportFaqItemsList
            }.map(::copyData)

    private fun copyData(list: List<SupportFaqModel>): List<SupportFaqModel> {
        return list.map {
            // Only content items are copied; the other items are shared with the cache.
            if (it is SupportFaqContentModel) it.copy()
            else it
        }
    }

    private fun setFaqUnShown(list: List<SupportFaqModel>): List<SupportFaqModel> {
        list.forEach { item ->
            if (item is SupportFaqContentModel) {
                item.expanded = false
            }
        }
        return list
    }
}
