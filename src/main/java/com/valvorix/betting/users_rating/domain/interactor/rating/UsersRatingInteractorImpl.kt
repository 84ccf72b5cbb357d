/*
 * Builds the user-rating screen state as a stream of RatingsModel snapshots and keeps the latest
 * one in currentRatingsModel, which every public method reads and updateData rewrites. Loading a
 * list first emits a placeholder model and then fetches the rankings. An ad and a paid-rating
 * model are fetched alongside only when ads are shown and no usable ad is cached, and the
 * displayed item list is then assembled. Favorite toggles emit an optimistic model first and roll
 * it back on failure, and external favorite notifications patch a single row. Since each result is
 * derived from the stored snapshot, emissions pass through updateData before the next step reads
 * it.
 */
package com.valvorix.betting.users_rating.domain.interactor.rating

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.favorites.model.FavoritesChangesNotification
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.domain.model.item.RatingHeaderItem
import com.valvorix.betting.users_rating.domain.model.item.RatingProgressItem
import com.valvorix.betting.users_rating.domain.model.item.SpaceItem
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import com.valvorix.betting.utils.isAdAvailable
import com.valvorix.betting.utils.LocaleUtils
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Threshold for the viewer's own rank: above this value (101 or 150, but not 100), a SpaceItem is
 * appended after the rankings.
 */
private const val FIRST_RANK_COUNT = 100

internal class UsersRatingInteractorImpl(
    private val ratingRepository: RatingRepository,
    private val adRepository: AdsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
) : UsersRatingInteractor {

    /**
     * Ad cached across loads; a new ad and money-rating model are fetched only while isAdAvailable
     * reports this one as not usable.
     */
    private var currentAdsModel: AdsModel? = null
    /**
     * Refreshed only together with the ad load, so it keeps its earlier or default value when a
     * load skips the ad.
     */
    private var moneyRatingModel: MoneyRatingModel = MoneyRatingModel()
    /**
     * Last emitted state; the favorite and progress builders copy it, so fields they do not set
     * carry over between emissions.
     */
    private var currentRatingsModel: RatingsModel = RatingsModel()

    override fun getRatingList(
        type: UserRatingType,
        primaryId: String?,
        secondaryId: String?,
        showMoneyRating: Boolean,
    ): Flowable<RatingsModel> {
        // The placeholder list is emitted before the request result, and doOnNext stores both so
        // later favorite updates patch the latest list.
        return getRatingsSource(
            type,
            primaryId,
            secondaryId,
            showMoneyRating,
        ).toFlowable()
            .startWith(getProgressData())
            .doOnNext(::updateData)
    }

    override fun changeFavoritesStatus(userRatingModel: UserRatingModel): Flowable<RatingsModel> {
        // The toggle is taken from the row as passed in, not from the stored list.
        val newFavoritesStatus = !userRatingModel.userInFavorites
        // The startWith model is built now, when the method is called, from the current snapshot;
        // once it is stored, the success path only clears loading and keeps the flipped flag.
        return getFavoritesSource(newFavoritesStatus, userRatingModel.user.id)
            .toFlowable()
            .startWith(getChangeFavoritesData(userRatingModel, newFavoritesStatus, isLoading = true))
            .onErrorReturn { error ->
                AppLogger.error(error)
                // Rollback writes the original flag back with the error and loading off; since
                // doOnNext comes after onErrorReturn, this reverted model is stored too.
                getChangeFavoritesData(userRatingModel, !newFavoritesStatus, error, false)
            }
            .doOnNext(::updateData)
    }

    override fun favoritesStatusChanged(notification: FavoritesChangesNotification): Maybe<RatingsModel> {
        // Runs on subscription against the stored list; -1 means the user is not among the
        // rankings.
        return Maybe.fromCallable {
            currentRatingsModel.rankings
                .indexOfFirst { it is UserRatingModel && it.user.id == notification.objectId }
        }.filter {
            // Completes empty when the user is absent or already has the notified flag, so no
            // redundant model is emitted.
            it != -1 && (currentRatingsModel.rankings[it] as UserRatingModel).userInFavorites != notification.favorite
        }.map {
            val user = currentRatingsModel.rankings[it] as UserRatingModel
            val updatedUser = user.copy(userInFavorites = notification.favorite)
            // A new list is built instead of editing the stored one, so snapshots emitted earlier
            // stay unchanged.
            val list = currentRatingsModel.rankings.toMutableList()
            list[it] = updatedUser
            currentRatingsModel.copy(
                rankings = list,
            )
        }
            .doOnSuccess { model -> updateData(model) }
    }

    private fun getFavoritesSource(
        newFavoritesStatus: Boolean,
        userId: String,
    ): Single<RatingsModel> {
        // The repository's result value is ignored; only its success or failure matters.
        return (
            if (newFavoritesStatus) {
                favoritesRepository.addFavorites(
                    userId,
                    UserFavoriteType.USER,
                )
            } else {
                favoritesRepository.removeFavorites(
                    userId,
                    UserFavoriteType.USER,
                )
            }
            ).map {
            // Reads the snapshot at success time, which already holds the optimistic flag stored
            // by changeFavoritesStatus.
            currentRatingsModel.copy(
                rankings = currentRatingsModel.rankings.toList(),
                loading = false,
            )
        }
    }

    private fun getChangeFavoritesData(
        model: UserRatingModel,
        newFavoritesStatus: Boolean,
        error: Throwable? = null,
        isLoading: Boolean,
    ): RatingsModel {
        val list = currentRatingsModel.rankings.toMutableList()
        // Only the first row with that user id is changed; if none is found, the list stays as it
        // was and only error and loading change.
        list.indexOfFirst { it is UserRatingModel && it.user.id == model.user.id }
            .takeIf { index -> index != -1 }
            ?.let { index ->
                list[index] = (list[index] as UserRatingModel).copy(userInFavorites = newFavoritesStatus)
            }
        return currentRatingsModel.copy(
            rankings = list,
            error = error,
            loading = isLoading,
        )
    }

    private fun getRatingsSource(
        type: UserRatingType,
        primaryId: String?,
        secondaryId: String?,
        showMoneyRating: Boolean,
    ): Single<RatingsModel> {
        // Evaluated on each subscription, so the check sees an ad cached by an earlier load.
        return Single.fromCallable {
            userRepository.isShowAds && !isAdAvailable(currentAdsModel)
        }
            .flatMap { isAdLoadNeeded ->
                getRatingsDataSource(isAdLoadNeeded, type, primaryId, secondaryId)
                    .map { ratingsModel -> handleRatingsResult(ratingsModel, showMoneyRating) }
                    .onErrorReturn { error ->
                        AppLogger.error(error)
                        // Any failure, including a failed ad or remote-config request inside the
                        // zip, yields an empty list with the error while other stored fields carry
                        // over.
                        currentRatingsModel.copy(
                            rankings = emptyList(),
                            error = error,
                            loading = false,
                        )
                    }
            }
    }

    private fun getRatingsDataSource(
        isAdLoadNeeded: Boolean,
        type: UserRatingType,
        primaryId: String?,
        secondaryId: String?,
    ): Single<RatingsModel> {
        return if (isAdLoadNeeded) {
            // The three requests run in parallel on the io scheduler; zip waits for all of them
            // and fails if any one fails.
            Single.zip(
                ratingRepository.getRatingList(
                    type,
                    primaryId,
                    secondaryId,
                )
                    .subscribeOn(Schedulers.io()),
                adRepository.loadAdCacheFirst(AdsPlacement.MATCH_MC_RATING_BAND)
                    .subscribeOn(Schedulers.io()),
                remoteConfigRepository.getRatingPaidModel()
                    .subscribeOn(Schedulers.io()),
            ) { ratingModel, adsModel, moneyRatingPaidModel ->
                currentAdsModel = adsModel
                // The ad and money model are cached here for handleRatingsResult, and only the
                // rating list is passed on.
                moneyRatingModel = moneyRatingPaidModel
                ratingModel
            }
        } else {
            ratingRepository.getRatingList(
                type,
                primaryId,
                secondaryId,
            )
        }
    }

    private fun handleRatingsResult(
        model: RatingsModel,
        showMoneyRating: Boolean,
    ): RatingsModel {
        // An empty server list becomes a single EmptyItem with emptyData set.
        val isEmpty = model.rankings.isEmpty()
        // hasMoneyPaidTeam follows the caller's flag even when the money item is left out of the
        // list.
        return model.copy(
            rankings = getRankingsFromResult(isEmpty, model, showMoneyRating),
            error = null,
            loading = false,
            emptyData = isEmpty,
            adsModel = currentAdsModel,
            hasMoneyPaidTeam = showMoneyRating,
        )
    }

    private fun getRankingsFromResult(
        isEmpty: Boolean,
        model: RatingsModel,
        showMoneyRating: Boolean,
    ): MutableList<DisplayableItem> {
        return if (isEmpty) {
            mutableListOf(EmptyItem())
        } else {
            mutableListOf<DisplayableItem>().apply {
                // List order is money item, ad, disclaimer, header, rankings, then an optional
                // spacer; the money item needs the caller flag, a non-empty model and a Russian
                // locale.
                if (showMoneyRating && !moneyRatingModel.isEmpty() && LocaleUtils.isRussianLocale()) {
                    add(moneyRatingModel)
                }
                currentAdsModel?.also(::add)
                if (LocaleUtils.isRussianLocale()) {
                    add(NewSportsBetsDisclaimerItem())
                }
                add(RatingHeaderItem())
                addAll(model.rankings)
                // A viewer rank of 150 adds a SpaceItem after the rankings; a rank of 100 or a
                // null rank adds nothing.
                model.userRating?.takeIf { it.rank != null && it.rank!! > FIRST_RANK_COUNT }
                    ?.let { add(SpaceItem()) }
            }
        }
    }

    private fun updateData(model: RatingsModel) {
        // Stores a fresh copy of the rankings so that later changes to the emitted mutable list do
        // not alter the stored snapshot.
        currentRatingsModel = model.copy(
            userRating = model.userRating,
            rankings = model.rankings.toList(),
            error = model.error,
        )
    }

    private fun getProgressData(): RatingsModel {
        // A header and eight progress rows form the loading skeleton; other stored fields such as
        // the ad carry over, and the error is cleared.
        val list = mutableListOf<DisplayableItem>().apply {
            add(RatingHeaderItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
            add(RatingProgressItem())
        }
        return currentRatingsModel.copy(
            rankings = list,
            error = null,
            loading = true,
        )
    }
}
