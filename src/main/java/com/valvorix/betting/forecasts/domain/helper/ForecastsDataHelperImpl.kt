/*
 * Builds the mixed feed shown on the forecasts screen by interleaving forecasts with native ads,
 * bookmaker rating blocks and game widgets, and by attaching repeat-bet ads to top forecasts.
 * Every method works on copies and leaves the caller's lists unchanged. The insertion methods
 * share one walk: find the last item of their own kind (or start at the top), count a number of
 * ForecastModel items, insert, and repeat until the list runs out, so rerunning them on a partly
 * filled list continues the spacing. addAdsInForecastsIfNeed chains them in a fixed order. The Rx
 * methods locate a forecast or bookmaker, patch it in a copied list, and emit nothing when no
 * change applies; complaints and bets first go through the repository and interactor.
 */
package com.valvorix.betting.forecasts.domain.helper

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.model.ad.AdFrequencyModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.TopBooksWidgetHeaderItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.isAdAvailable
import com.valvorix.betting.utils.isAdsListAvailable
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class ForecastsDataHelperImpl(
    private val complaintRepository: ComplaintRepository,
    private val betInteractor: PlaceBetInteractor,
    private val utils: PreferenceUtils
) : ForecastsDataHelper {

    /**
     * Inserts one ad from adsList after every frequency forecasts, the first after startPosition
     * forecasts, and returns a plain copy if either list is empty. With the 5/5 defaults and 12
     * forecasts, the first ad lands at index 5. The inner count then skips that ad and forecasts
     * 6–10 to reach index 11, where the second ad goes. The walk then runs off the end after two
     * more forecasts, so the ads sit at 5 and 11.
     */
    override fun addNativeAdsIfNeed(
        forecastsData: List<DisplayableItem>,
        adsList: CircularList<out AdsModel>,
        isProfileForecasts: Boolean
    ): List<DisplayableItem> {
        val newForecastsData = forecastsData.toMutableList()
        if (adsList.isNotEmpty() && forecastsData.isNotEmpty()) {
            val adModel = getForecastsNativeAdsFreqModel(isProfileForecasts)
            // The defaults of 5 apply when the preference holds no model for this screen.
            val startPosition = adModel?.startPosition ?: 5
            val frequency = adModel?.frequency ?: 5

            // Anchoring on the last ad already in the list lets a later call continue the spacing
            // instead of restarting from the top.
            val indexOfLast: Int =
                newForecastsData.indexOfLast { displayableItem: DisplayableItem? -> displayableItem is AdsModel }
            var adInsertPosition = 0
            // Skip the needed number of forecasts; -1 if the list ends first
            if (indexOfLast == -1) {
                // Only ForecastModel items are counted; other item types are stepped over. With
                // startPosition 0 the loop doesn't run, and the first ad goes at index 0. If the
                // last needed forecast is the final item, the position ends equal to size rather
                // than -1.
                var forecastsCount = 0
                while (forecastsCount < startPosition) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            } else {
                // The walk starts on the existing ad itself, which isn't a ForecastModel and so is
                // skipped uncounted. It stops just after the frequency-th forecast that follows.
                adInsertPosition = indexOfLast
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }
            // With frequency 0 the inner walk never moves past a fresh insert, so the loop below
            // would keep inserting at the same index forever. Instead a single ad is placed and
            // the method returns.
            if (frequency == 0) {
                if (adInsertPosition < newForecastsData.size && adInsertPosition != -1) {
                    newForecastsData.add(adInsertPosition, adsList.next)
                }
                return newForecastsData
            }

            // A position equal to size means the list ended right after a full count, and this
            // check keeps an ad from being appended after the last item. Each pass inserts an ad
            // and then walks again, starting from that ad.
            while (adInsertPosition < newForecastsData.size && adInsertPosition != -1) {
                newForecastsData.add(adInsertPosition, adsList.next)
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }
        }
        return newForecastsData
    }

    /**
     * Profile forecasts read a separate frequency setting. Either setting may be null, which makes
     * the caller fall back to its defaults.
     */
    private fun getForecastsNativeAdsFreqModel(isProfileForecasts: Boolean): AdFrequencyModel?
            = if (isProfileForecasts) utils.getForecastsNativeAdsFreqProfileModel()
    else utils.getForecastsNativeAdsFreqModel()

    /**
     * Uses the same walk as addNativeAdsIfNeed, but each insert is the whole block from
     * createBooksRatings. The first block comes after 4 forecasts and then one every 10 by
     * default. Returns the input list itself when there are no bookmakers.
     */
    override fun addBooksRatingsInData(
        forecastsData: List<DisplayableItem>, booksRatingsModels: List<BookmakerModel>
    ): List<DisplayableItem> {
        if (booksRatingsModels.isNotEmpty()) {
            val newForecastsData = forecastsData.toMutableList()
            val adModel = utils.getForecastsRBFreqModel()
            val startPosition = adModel?.startPosition ?: 4
            val frequency = adModel?.frequency ?: 10
            val booksRatings = createBooksRatings(booksRatingsModels)
            // The header comes first in each block, so the last BookmakerModel is the tail of the
            // previous block. The count of frequency forecasts therefore starts right after an
            // existing block.
            var adInsertPosition: Int =
                newForecastsData.indexOfLast { displayableItem: DisplayableItem? -> displayableItem is BookmakerModel }
            // Skip the needed number of forecasts; -1 if the list ends first
            if (adInsertPosition == -1) {
                adInsertPosition = 0
                var forecastsCount = 0
                while (forecastsCount < startPosition) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            } else {
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }

            // Prevents the endless insert loop when the preference sets frequency to 0.
            if (frequency == 0) {
                if (adInsertPosition < newForecastsData.size && adInsertPosition != -1) {
                    newForecastsData.addAll(adInsertPosition, booksRatings)
                }
                return newForecastsData
            }

            while (adInsertPosition < newForecastsData.size && adInsertPosition != -1) {
                // The same item instances from booksRatings are inserted into every block.
                newForecastsData.addAll(adInsertPosition, booksRatings)
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }
            return newForecastsData
        }
        return forecastsData
    }

    /**
     * Places the gamesAds block after the first 4 forecasts and then after every 10 more,
     * continuing from the last GameWidgetModel if one is already present. The spacing is fixed, so
     * there is no zero-frequency branch. An empty gamesAds returns the input list unchanged.
     */
    override fun addGamesAdsInForecastsIfNeed(
        forecastsData: List<DisplayableItem>, gamesAds: List<DisplayableItem>
    ): List<DisplayableItem> {
        if (gamesAds.isNotEmpty()) {
            val newForecastsData = forecastsData.toMutableList()
            val frequency = 10
            val startPosition = 4

            var adInsertPosition: Int = newForecastsData.indexOfLast { displayableItem: DisplayableItem? -> displayableItem is GameWidgetModel }
            // Skip the needed number of forecasts; -1 if the list ends first
            if (adInsertPosition == -1) {
                adInsertPosition = 0
                var forecastsCount = 0
                while (forecastsCount < startPosition) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            } else {
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }

            while (adInsertPosition < newForecastsData.size && adInsertPosition != -1) {
                newForecastsData.addAll(adInsertPosition, gamesAds)
                var forecastsCount = 0
                while (forecastsCount < frequency) {
                    if (adInsertPosition >= newForecastsData.size) {
                        adInsertPosition = -1
                        break
                    }
                    if (newForecastsData[adInsertPosition] is ForecastModel) forecastsCount++
                    adInsertPosition++
                }
            }
            return newForecastsData
        }
        return forecastsData
    }

    /**
     * Returns an empty list when there are no books. Otherwise it returns a header followed by
     * copies of each bookmaker, so the block's entries are separate objects from the input models.
     */
    fun createBooksRatings(books: List<BookmakerModel>): List<DisplayableItem> {
        val booksItems = mutableListOf<DisplayableItem>()
        if (books.isNotEmpty()) {
            booksItems.add(TopBooksWidgetHeaderItem())
            booksItems.addAll(books.map { it.copy() })
        }
        return booksItems
    }

    /**
     * True when ads are enabled and either the native ad list isn't usable or no game items are
     * loaded.
     */
    override fun needLoadWithAd(
        nativeAdsList: CircularList<out AdsModel>,
        games: List<DisplayableItem>
    ): Boolean = utils.isShowAds() && (!nativeAdsList.isAdsListAvailable() || games.isEmpty())

    /**
     * A load is needed only when both the native and the repeat-bet ad lists are unusable.
     */
    override fun needLoadWithAd(
        nativeAdsList: CircularList<out AdsModel>,
        repeatBetAdsList: CircularList<out AdsModel>
    ): Boolean = utils.isShowAds() && !nativeAdsList.isAdsListAvailable()
            && !repeatBetAdsList.isAdsListAvailable()

    /**
     * While ads are enabled, any one of the four sources being empty is enough to request a load.
     * This overload checks plain emptiness rather than isAdsListAvailable.
     */
    override fun needLoadWithAd(
        nativeAdsList: CircularList<out AdsModel>,
        booksRatings: List<BookmakerModel>,
        repeatBetAdsList: CircularList<out AdsModel>,
        games: List<DisplayableItem>
    ): Boolean {
        return utils.isShowAds() && (booksRatings.isEmpty()
                || nativeAdsList.isEmpty()
                || repeatBetAdsList.isEmpty()
                || games.isEmpty())
    }

    /**
     * Returns null when the list holds no ForecastModel; non-forecast items at the end are passed
     * over.
     */
    override fun getLastForecastId(forecastsData: List<Any>): String? =
        (forecastsData.findLast { it is ForecastModel } as? ForecastModel)?.id

    /**
     * Emits a new screen list only when the forecast is present and its like availability,
     * description or amountWin differs from updatedForecast. Otherwise the Maybe completes empty.
     */
    override fun checkForUpdates(
        updatedForecast: ForecastModel,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>> {
        return Maybe.fromCallable { currentScreenData.find(updatedForecast.id) }
            .filter { it.second != null && it.second!!.checkForecastUpdates(updatedForecast) }
            .map { (res, oldForecast) ->
                handleUpdatesResult(oldForecast, currentScreenData, res, updatedForecast)
            }
    }

    /**
     * Rebuilds the list as prefix, patched forecast, suffix, so only the item at res is swapped.
     * Only those three fields come from updatedForecast; everything else keeps the on-screen
     * values. For res 2 in a list of 5, the result is items 0–1, the patched item, then items 3–4.
     */
    private fun handleUpdatesResult(
        oldForecast: ForecastModel?,
        currentScreenData: List<DisplayableItem>,
        res: Int,
        updatedForecast: ForecastModel
    ): List<DisplayableItem> =
        if (oldForecast != null) {
            currentScreenData.subList(
                0,
                res
            ) + oldForecast.updateForecast(updatedForecast) + currentScreenData.subList(
                res + 1,
                currentScreenData.size
            )
        } else {
            currentScreenData
        }

    override fun removeForecastDescription(
        removeDescForecast: ForecastModel,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>> {
        // The cleared copy is compared against the shown forecast, so a blank description with the
        // other two fields matching yields no emission. The like availability and amountWin of
        // removeDescForecast are applied as well, not only the blank description.
        val clearedForecast = removeDescForecast.copy(description = "")
        return Maybe.fromCallable { currentScreenData.find(clearedForecast.id) }
            .filter { it.second != null && it.second!!.checkForecastUpdates(clearedForecast) }
            .map { updatesResult -> handleUpdatesResult(updatesResult.second, currentScreenData, updatesResult.first, clearedForecast) }
    }


    private fun ForecastModel.checkForecastUpdates(updatedForecast: ForecastModel) =
        (this.isLikeClickAvailable != updatedForecast.isLikeClickAvailable
                || this.description != updatedForecast.description
                || this.amountWin != updatedForecast.amountWin)

    private fun ForecastModel.updateForecast(updatedForecast: ForecastModel) =
        this.copy(
            isLikeClickAvailable = updatedForecast.isLikeClickAvailable,
            amountWin = updatedForecast.amountWin,
            description = updatedForecast.description
        )

    /**
     * The list update runs only after the repository call completes. If that call errors, the
     * error passes through and no list is emitted. When the id matches no ForecastModel on screen,
     * the result is empty.
     */
    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>> =
        getComplaintSource(objectId, objectClass, type)
            .andThen(
                Maybe.fromCallable { currentScreenData.find(objectId) }
                    .flatMap { (first, second) ->
                        if (second == null) Maybe.empty()
                        else {
                            val newList = currentScreenData.toMutableList()
                            // The description is blanked on a copy; the other fields and the
                            // item's position stay the same.
                            newList[first] = second.copy(description = "")
                            Maybe.just(newList as List<DisplayableItem>)
                        }
                    })

    private fun getComplaintSource(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Completable = complaintRepository.complaint(objectId, objectClass, type)

    /**
     * The screen list passes through unchanged and is paired with the bet result, so a subscriber
     * receives both in one emission.
     */
    override fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        note: String?,
        currentScreenData: List<DisplayableItem>,
        repeatBetMode: Boolean
    ): Single<Pair<List<DisplayableItem>, PlacedBetStateModel>> =
        betInteractor.placeBet(oddsId, amount, rate, description, note, repeatBetMode)
            .map { Pair(currentScreenData, it) }

    override fun loadBetAdIfNeed(): Maybe<AdsModel> = betInteractor.loadBetAdIfNeed()

    override fun getBookRatingsData(
        booksRatingsData: List<BookmakerModel>,
        booksRatingsRepository: TopBooksRepository
    ): Single<List<BookmakerModel>> {
        // The preference is read at subscription time. Disabled ads yield an empty list, and
        // ratings already loaded are reused. The repository is called only when neither applies.
        return Single.fromCallable { utils.isShowAds() }
            .flatMap { needLoad ->
                if (!needLoad) Single.just(emptyList())
                else if (booksRatingsData.isNotEmpty()) Single.just(booksRatingsData)
                else booksRatingsRepository.loadTopBooks(5)
            }
    }

    /**
     * Defers the preference read until subscription.
     */
    override fun isShowAds() = Single.fromCallable { utils.isShowAds() }

    /**
     * Returns forecasts unchanged when there are no ratings, no repeat-bet ads and no native ads,
     * so games alone don't trigger insertion. Otherwise the steps run in order: ratings,
     * repeat-bet attachments, games, native ads. Every step counts only ForecastModel items, so
     * blocks inserted earlier don't shift later spacing. The native-ad call omits
     * isProfileForecasts and uses the default declared by the interface.
     */
    override fun addAdsInForecastsIfNeed(
        forecasts: List<ForecastModel>,
        nativeAdsList: CircularList<out AdsModel>,
        betRepeatAdsList: CircularList<out AdsModel>,
        booksRatings: List<BookmakerModel>,
        gamesAds: List<DisplayableItem>
    ): List<DisplayableItem> {
        return if (booksRatings.isEmpty() && (betRepeatAdsList.isEmpty()
                    && nativeAdsList.isEmpty())
        ) {
            forecasts
        } else {
            addNativeAdsIfNeed(
                addGamesAdsInForecastsIfNeed(
                    addBetRepeatsAdsIfNeed(
                        addBooksRatingsInData(forecasts, booksRatings),
                        betRepeatAdsList
                    ),
                    gamesAds
                ), nativeAdsList
            )
        }
    }

    /**
     * Attaches the next repeat-bet ad to each top forecast that lacks a usable ad; positions and
     * all other items stay unchanged. Forecasts that already carry an available ad keep it.
     */
    private fun addBetRepeatsAdsIfNeed(
        forecastDataList: List<DisplayableItem>,
        betRepeatAdsList: CircularList<out AdsModel>
    ): List<DisplayableItem> {
        if (betRepeatAdsList.isEmpty()) return forecastDataList
        return forecastDataList
            .map { item ->
                if (item is ForecastModel && item.inTop && !item.adsModel.isAdAvailable()) item.copy(
                    adsModel = betRepeatAdsList.next
                ) else item
            }
    }

    /**
     * Returns the index and forecast with the given id, or (-1, null) when no ForecastModel
     * matches. Non-forecast items are never matched.
     */
    private fun List<DisplayableItem>.find(id: String): Pair<Int, ForecastModel?> {
        val res = find { it is ForecastModel && it.id == id }
        val selectedIndex = indexOf(res)
        return if (selectedIndex != -1 && this[selectedIndex] is ForecastModel) {
            Pair(selectedIndex, this[selectedIndex] as ForecastModel)
        } else {
            Pair(selectedIndex, null)
        }
    }

    /**
     * Acts only on ADD_REVIEW notifications for a book present in booksRatings, matched by
     * bookWebName; anything else completes empty.
     */
    override fun getUpdatedDataWithBooks(
        notification: BookUpdateNotification,
        booksRatings: List<BookmakerModel>,
        currentScreenData: List<DisplayableItem>
    ): Maybe<Pair<List<DisplayableItem>, List<BookmakerModel>>> {
        return Maybe.fromCallable {
            if (booksRatings.isNotEmpty() &&
                currentScreenData.isNotEmpty() &&
                notification.bookNotificationAction == BookNotificationAction.ADD_REVIEW
            ) {
                booksRatings.indexOfFirst { it.bookWebName == notification.bookWebName }
            } else -1
        }
            .filter { it != -1 }
            .map { position ->
                val updatedRating = booksRatings[position]
                // For example, a book with 7 reviews becomes 8, both in the ratings list and in
                // every rating block on screen holding an entry with the same id.
                val newReviewsCount = updatedRating.reviewsCount + 1
                val newDisplayables = currentScreenData.toMutableList().apply {
                    // Iterates the original list while writing into the copy, so replacing items
                    // doesn't disturb the iteration. Each screen entry is rebuilt from the ratings
                    // entry, not from its own fields.
                    currentScreenData.forEachIndexed { index, item ->
                        if (item is BookmakerModel && item.id == updatedRating.id) {
                            set(index, updatedRating.copy(reviewsCount = newReviewsCount))
                        }
                    }
                }
                val newRatings = booksRatings.toMutableList().apply {
                    set(position, updatedRating.copy(reviewsCount = newReviewsCount))
                }
                // Both new lists are emitted together, and the input lists stay unmodified.
                Pair(newDisplayables, newRatings)
            }
    }
}
