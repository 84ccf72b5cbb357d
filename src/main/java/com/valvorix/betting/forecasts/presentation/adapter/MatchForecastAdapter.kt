/*
 * Builds the RecyclerView adapter for a match's forecast screen. One flat list of DisplayableItem
 * rows mixes forecasts, group headers, load-more and error rows, bookmaker ratings, native ads,
 * match teasers, popular odds, a disclaimer and game-platform widgets. The constructor takes only
 * callbacks and hands them once to getAdapterDelegates, which wires each callback into the
 * delegate that renders its row type. getAdapterDelegates returns the manager that the base
 * adapter routes every view-type lookup, create and bind through. Data enters only through
 * setData, which diffs the new list against the shown one off the main thread before any row
 * changes.
 */
package com.valvorix.betting.forecasts.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.adapter.delegates.books.BookmakerWidgetRatingDelegate
import com.valvorix.betting.adapter.delegates.books.BookmakersRatingHeaderDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastNativeAdDisplayableDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsEmptyDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.MatchForecastHeaderDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.PopularOddsDelegates
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformWidgetDelegates
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.MatchesTeaserDelegates
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The listeners are plain constructor parameters, not properties. Each is captured by a delegate
 * inside getAdapterDelegates and cannot be reached from the adapter afterwards, so replacing a
 * callback means building a new adapter. browseBookClickListener and openBookClickListener share
 * the type (BookmakerModel) -> Unit, as do several other pairs. Swapping their positions here or
 * in the call below would still compile and would silently swap the two actions.
 */
internal class MatchForecastAdapter(
    openForecastListener: (forecast: ForecastModel) -> Unit,
    forecastComplaintListener: (forecast: ForecastModel) -> Unit,
    openProfileListener: (forecast: ForecastModel) -> Unit,
    makeBetForecastListener: (forecast: ForecastModel) -> Unit,
    openSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
    showSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
    expandForecastListener: (isTopSite: Boolean, position: Int) -> Unit,
    browseBookClickListener: (bookie: BookmakerModel) -> Unit,
    openBookClickListener: (bookie: BookmakerModel) -> Unit,
    seeAllBooksListener: () -> Unit,
    collapseListener: (collapsedParent: ForecastParentModel) -> Unit,
    expandListener: (expandedSingleParent: ForecastParentModel) -> Unit,
    getBonusListener: (item: BookBonusModel) -> Unit,
    retryListener: () -> Unit,
    firstLoadMoreListener: () -> Unit,
    teaserAdClickListener: (adsInfo: AdsModel) -> Unit,
    teaserAdShowListener: (adsInfo: AdsModel) -> Unit,
    openTeaserMatchListener: (matchUrl: String) -> Unit,
    teaserMatchPositionListener: (position: Int) -> Unit,
    openOddForecastsListener: (tag: String) -> Unit,
    loadMoreShownListener: () -> Unit,
    forecastShownListener: (forecastId: String) -> Unit,
    makeBetInBookListener: (ad: AdsModel) -> Unit,
    makeBetInBookShownListener: (ad: AdsModel) -> Unit,
    openGameListener: (item: GameWidgetModel) -> Unit,
    showGameWidgetListener: (position: Int) -> Unit,
    clickGameDisclaimerListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    getAdapterDelegates(
        openForecastListener,
        forecastComplaintListener,
        openProfileListener,
        makeBetForecastListener,
        openSponsorLinkListener,
        showSponsorLinkListener,
        expandForecastListener,
        browseBookClickListener,
        openBookClickListener,
        seeAllBooksListener,
        collapseListener,
        expandListener,
        getBonusListener,
        retryListener,
        firstLoadMoreListener,
        teaserAdClickListener,
        teaserAdShowListener,
        openTeaserMatchListener,
        teaserMatchPositionListener,
        openOddForecastsListener,
        loadMoreShownListener,
        forecastShownListener,
        makeBetInBookListener,
        makeBetInBookShownListener,
        openGameListener,
        showGameWidgetListener,
        clickGameDisclaimerListener
    )
) {
    // Hands the list to the base adapter's AsyncListDiffer. The differ compares it with the
    // current list using DisplayableItemsDiffCallback on a background thread and dispatches only
    // the changed rows. Because the update is asynchronous, the adapter's item count has not
    // changed yet when this returns. Submitting the same list instance again is ignored by the
    // differ, so callers should pass a new list rather than mutating the one already shown.
    fun setData(data: List<DisplayableItem>) {
        setItems(data)
    }

    // The builder lives in a companion object because it runs inside the superclass constructor
    // argument, before this instance exists. An instance method could not be called there.
    private companion object {
        /**
         * Silences the static-analysis limit on parameter count. The parameters mirror the
         * constructor one for one and are passed positionally. Adding a listener means adding it
         * in the constructor, in the superclass call and here, in the same position each time.
         */
        @Suppress("LongParameterList")
        private fun getAdapterDelegates(
            openForecastListener: (ForecastModel) -> Unit,
            forecastComplaintListener: (ForecastModel) -> Unit,
            openProfileListener: (ForecastModel) -> Unit,
            makeBetForecastListener: (ForecastModel) -> Unit,
            openSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
            showSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
            expandForecastListener: (isTopSite: Boolean, position: Int) -> Unit,
            browseBookClickListener: (BookmakerModel) -> Unit,
            openBookClickListener: (BookmakerModel) -> Unit,
            seeAllBooksListener: () -> Unit,
            collapseListener: (collapsedParent: ForecastParentModel) -> Unit,
            expandListener: (expandedSingleParent: ForecastParentModel) -> Unit,
            getBonusListener: (BookBonusModel) -> Unit,
            retryListener: () -> Unit,
            firstLoadMoreListener: () -> Unit,
            teaserAdClickListener: (adsInfo: AdsModel) -> Unit,
            teaserAdShowListener: (adsInfo: AdsModel) -> Unit,
            openTeaserMatchListener: (matchUrl: String) -> Unit,
            teaserMatchPositionListener: (position: Int) -> Unit,
            openOddForecastsListener: (tag: String) -> Unit,
            loadMoreShownListener: () -> Unit,
            forecastShownListener: (forecastId: String) -> Unit,
            makeBetInBookListener: (AdsModel) -> Unit,
            makeBetInBookShownListener: (AdsModel) -> Unit,
            openGameListener: (GameWidgetModel) -> Unit,
            showGameWidgetListener: (position: Int) -> Unit,
            clickGameDisclaimerListener: () -> Unit
        ): AdapterDelegatesManager<List<DisplayableItem>> {
            // Each delegate gets its view-type number from its position in this argument list. For
            // every item, the manager asks the delegates in this order and uses the first whose
            // type check accepts it, so order matters wherever two delegates could claim the same
            // item. The forecast delegate receives a no-op openMatchListener, so tapping the match
            // on a forecast row does nothing here. The sponsor-link pair goes to both the forecast
            // delegate and the native-ad delegate, so clicks and impressions from either row type
            // reach the same handler with the ad and the forecast id.
            val manager = AdapterDelegatesManager(
                ForecastsDelegates.forecastDelegate(
                    openForecastListener = openForecastListener,
                    forecastComplaintListener = forecastComplaintListener,
                    openProfileListener = openProfileListener,
                    openMatchListener = { _, _, _ -> },
                    makeBetForecastListener = makeBetForecastListener,
                    openSponsorLinkListener = openSponsorLinkListener,
                    showSponsorLinkListener = showSponsorLinkListener,
                    expandForecastListener = expandForecastListener,
                    forecastShownListener = forecastShownListener,
                    makeBetInBookListener = makeBetInBookListener,
                    makeBetInBookShownListener = makeBetInBookShownListener
                ),
                MatchForecastHeaderDelegate(collapseListener, expandListener),
                ForecastsDelegates.matchSingleHeaderDelegate(),
                ForecastsDelegates.forecastsFirstLoadMoreDelegate(firstLoadMoreListener, loadMoreShownListener),
                ForecastsEmptyDelegates.matchForecastsEmptyDelegate(),
                ForecastsDelegates.errorDelegate(retryListener),
                ForecastsDelegates.forecastLoaderDelegate(),
                CommonDelegates.loadMoreDelegate(),
                BookmakerWidgetRatingDelegate(
                    browseBookClickListener,
                    openBookClickListener,
                    getBonusListener
                ),
                BookmakersRatingHeaderDelegate(seeAllBooksListener),
                ForecastNativeAdDisplayableDelegate(openSponsorLinkListener, showSponsorLinkListener),
                MatchesTeaserDelegates.teaserDelegate(openTeaserMatchListener, teaserMatchPositionListener),
                MatchesTeaserDelegates.loaderDelegate(),
                MatchesTeaserDelegates.teaserHeaderDelegate(),
                MatchesTeaserDelegates.teaserAdsDelegate(teaserAdClickListener, teaserAdShowListener),
                PopularOddsDelegates.popularOddDelegate(openOddForecastsListener),
                PopularOddsDelegates.popularOddHeaderDelegate(false),
                NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(16),
                GamePlatformWidgetDelegates.widgetHeader(showGameWidgetListener),
                GamePlatformWidgetDelegates.widgetItem(openGameListener),
                GamePlatformWidgetDelegates.widgetHeaderTitle(clickGameDisclaimerListener)
            )
            // Items that no delegate accepts are handed to FallbackDelegate instead of making the
            // manager throw when it cannot resolve a view type. An unexpected DisplayableItem
            // subtype therefore still gets a view.
            manager.setFallbackDelegate(FallbackDelegate())
            return manager
        }
    }
}
