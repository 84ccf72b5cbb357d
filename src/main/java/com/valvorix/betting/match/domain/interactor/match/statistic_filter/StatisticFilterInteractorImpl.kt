/*
 * Implements the statistic filter contract by handing both calls straight to the user repository,
 * with no mapping or scheduling of its own. Loading returns the repository's JSON array as it is,
 * and saving passes the integer list through unchanged.
 */
package com.valvorix.betting.match.domain.interactor.match.statistic_filter

import com.valvorix.betting.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONArray

class StatisticFilterInteractorImpl(
    private val userRepository: UserRepository,
) : StatisticFilterInteractor {

    override fun loadFilterIndexes(): Single<JSONArray> =
        userRepository.loadFilterIndexes()

    /**
     * The list is forwarded as given, so order and duplicates reach the repository untouched.
     */
    override fun setFilterIndex(filterModelList: List<Int>): Completable =
        userRepository.setFilterIndexes(filterModelList)

}
