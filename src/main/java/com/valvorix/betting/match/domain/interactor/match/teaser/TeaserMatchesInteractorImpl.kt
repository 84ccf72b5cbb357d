/*
 * Loads a page of teaser matches and pairs it with an ad result. The user repository's ads flag is
 * read first and picks one of two paths. When ads are on, the matches and a teaser-placement ad
 * load in parallel and are zipped. When ads are off, only the matches load and an error ads model
 * fills the second slot. Both paths go through the same repository call, with the flag passed on
 * as its last argument.
 */
package com.valvorix.betting.match.domain.interactor.match.teaser

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TeaserMatchesInteractorImpl(
    private val teaserMatchesRepository: TeaserMatchesRepository,
    private val userRepository: UserRepository,
    private val adsRepository: AdsRepository,
) : TeaserMatchesInteractor {
    override fun loadTeaserMatches(
        page: Int,
        countOfPages: Int,
        offsetHours: Int,
    ): Single<Pair<TeaserMatchesModel, AdsModel>> =
        Single.fromCallable {
         // Wrapping the flag in fromCallable means it is read on each subscription, not when this
         // method is called.
         userRepository.isShowAds }
            .flatMap { showAd ->
                when (showAd) {
                    // The true branch also passes true as the ts argument to getMatches, so the
                    // ads flag and ts always agree.
                    true -> loadTeaserMatchesWithAd(page, countOfPages, offsetHours)

                    false -> loadTeaserMatchesWithoutAd(page, countOfPages, offsetHours)
                }
            }

    /**
     * Both sources subscribe on the IO scheduler and so run at the same time. By zip's usual
     * rules, if either one fails, the combined Single fails too.
     */
    private fun loadTeaserMatchesWithAd(
        page: Int,
        countOfPages: Int,
        offsetHours: Int,
    ): Single<Pair<TeaserMatchesModel, AdsModel>> = Single.zip(
        getMatches(page, countOfPages, offsetHours, true).subscribeOn(Schedulers.io()),
        adsRepository.loadAd(AdsPlacement.TEASER).subscribeOn(Schedulers.io())
    ) { matches, adsModel ->
        return@zip if (adsModel is AdsErrorModel) {
            // A fresh default AdsErrorModel takes the place of the one that was returned.
            matches to AdsErrorModel()
        } else {
            matches to adsModel
        }
    }

    /**
     * No ad request is made here. The pair always carries a new AdsErrorModel.
     */
    private fun loadTeaserMatchesWithoutAd(
        page: Int,
        countOfPages: Int,
        offsetHours: Int,
    ): Single<Pair<TeaserMatchesModel, AdsModel>> =
        getMatches(page, countOfPages, offsetHours, false)
            .map { matches ->
                matches to AdsErrorModel()
            }

    /**
     * The arguments go to the repository in the same order they arrive.
     */
    private fun getMatches(
        page: Int,
        countOfPages: Int,
        offsetHours: Int,
        ts: Boolean,
    ): Single<TeaserMatchesModel> =
        teaserMatchesRepository.getMatchesForAllForecasts(
            page,
            countOfPages,
            offsetHours,
            ts,
        )
}
