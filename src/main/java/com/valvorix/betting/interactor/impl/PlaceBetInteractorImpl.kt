/*
 * Places a bet and assembles what is shown after it. placeBet reads the ads flag, then uses
 * Single.zip to join the bet request, an ad load and the rate model. It passes the results to
 * handleResult. handleResult deducts the stake from the cached profile, posts a sticky balance
 * event, checks the match subscription and builds a PlacedBetStateModel. loadBetAdIfNeed is a
 * separate cache-first ad path that yields nothing instead of error models.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class PlaceBetInteractorImpl(
        private val betRepository: BetRepository,
        private val adsRepository: AdsRepository,
        private val userRepository: UserRepository,
        private val changFavoritesRepository: FavoritesRepository
) : PlaceBetInteractor {

    /**
     * If any zipped source errors, the returned Single errors and handleResult never runs, so the
     * cached balance stays unchanged.
     */
    override fun placeBet(
            oddsId: String,
            quantity: Int,
            amount: Float,
            coeffType: String?,
            source: String?,
            forNonFootball: Boolean
    ): Single<PlacedBetStateModel> {
        // fromCallable defers the ads flag until subscription. Only the ad load gets
        // subscribeOn(io). needShowReview is the negation of rateModel.isShow, so isShow false
        // gives needShowReview true.
        return Single.fromCallable { userRepository.isShowAds() }
                .flatMap { showAds ->
                    Single.zip(
                            getBetPlaceSource(oddsId, quantity, amount, coeffType, source, forNonFootball),
                            loadAds(showAds).subscribeOn(Schedulers.io()),
                            userRepository.getRateModel()
                    ) { model: PlacedBetModel, adsModel: AdsModel, rateModel: RateModel ->
                        Triple(model, adsModel, !rateModel.isShow)
                    }
                }
                .flatMap { (model, adsModel, needShowReview) ->
                    handleResult(model, adsModel, needShowReview, forNonFootball)
                }
    }

    /**
     * Unlike loadAds, this uses the cache-first load and filters out AdsErrorModel, so an error
     * model becomes an empty Maybe.
     */
    override fun loadBetAdIfNeed(): Maybe<AdsModel> {
        return Single.fromCallable { userRepository.isShowAds() }
                .flatMapMaybe { showAds ->
                    if (showAds) {
                        adsRepository.loadAdCacheFirst(AdsPlacement.BET)
                                .filter { it !is AdsErrorModel }
                    } else {
                        // With ads off, the Maybe completes without a value.
                        Maybe.empty()
                    }
                }
    }

    override fun getCoeffWriteType(): Single<String> {
        return userRepository.getCoeffType()
    }

    /**
     * false routes to placeBet and true routes to placeNonFootballBet, with the same arguments
     * either way.
     */
    private fun getBetPlaceSource(
            oddsId: String,
            quantity: Int,
            amount: Float,
            coeffType: String?,
            source: String?,
            forNonFootball: Boolean
    ): Single<PlacedBetModel> =
            if (!forNonFootball) {
                betRepository.placeBet(oddsId, quantity, amount, coeffType, source)
            } else {
                betRepository.placeNonFootballBet(oddsId, quantity, amount, coeffType, source)
            }


    private fun handleResult(
            model: PlacedBetModel,
            adsModel: AdsModel,
            needShowReview: Boolean,
            forNonFootball: Boolean
    ): Single<PlacedBetStateModel> {
        // This side effect runs inside flatMap, once per successful zip, and before the state
        // model is built.
        updateBalance(model)
        // Non-football bets skip the repository check and are reported as not in favorites.
        // Missing match or team ids reach the repository as empty strings through orEmpty.
        val isSubscribed: Boolean =
                if (forNonFootball) {
                    false
                } else {
                    changFavoritesRepository.isSubscribeMatch(
                            matchId = model.match?.id.orEmpty(),
                            homeTeamId = model.match?.homeTeam?.team?.id.orEmpty(),
                            guestTeamId = model.match?.awayTeam?.team?.id.orEmpty()
                    )
                }
        // isShowAds is read again here, so it reflects the repository value now, not the value
        // that decided whether to load an ad.
        return Single.just(
                PlacedBetStateModel(
                        placedBetModel = model,
                        adsModel = adsModel,
                        isShowAds = userRepository.isShowAds(),
                        isMatchInFavorites = isSubscribed,
                        needShowRateApp = needShowReview,
                        nonFootball = forNonFootball
                )
        )
    }

    private fun updateBalance(betModel: PlacedBetModel) {
        // With no cached profile, nothing is saved and no event is posted. For example, balance
        // 100 and amount 25 save a profile with 75 and post 75.
        userRepository.getUserProfile()?.let { userProfileModel ->
            val balance = userProfileModel.balance - betModel.amount
            userRepository.setUserProfile(userProfileModel.copy(balance = balance))
            // postSticky keeps the latest event, so subscribers that register later still get the
            // new balance.
            EventBus.getDefault().postSticky(ProfileBalanceChangedEvent(balance))
        }
    }

    /**
     * When ads are off, this emits an AdsErrorModel so zip still gets a value from each source.
     * This path uses the plain loadAd, not the cache-first load.
     */
    private fun loadAds(showAds: Boolean): Single<AdsModel> {
        return if (showAds) {
            adsRepository.loadAd(AdsPlacement.BET)
        } else {
            Single.just(AdsErrorModel())
        }
    }
}
