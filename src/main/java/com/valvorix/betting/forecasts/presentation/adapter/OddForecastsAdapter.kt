/*
 * Builds the RecyclerView adapter for the list of forecasts tied to one odd, rendering everything
 * from a single DisplayableItem list. The rows are forecasts, empty, error, loader and load-more
 * states, bookmaker ratings and native ads. Callbacks enter through the constructor and are passed
 * once to getAdapterDelegates, which binds each one into its row delegate. setData then pushes
 * each new list through an asynchronous diff. Unlike MatchForecastAdapter, it forwards a real
 * openMatchListener to the forecast rows and has no headers, teasers, popular odds or game
 * widgets.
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
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The listeners are constructor parameters only. They are captured by the delegates built in the
 * superclass call and cannot be replaced later without creating a new adapter.
 * browseBookClickListener and openBookClickListener share a type, so swapping their positions here
 * or in the call below would compile and silently swap the two bookmaker actions.
 */
internal class OddForecastsAdapter(
    openForecastListener: (forecast: ForecastModel) -> Unit,
    forecastComplaintListener: (forecast: ForecastModel) -> Unit,
    openProfileListener: (forecast: ForecastModel) -> Unit,
    openMatchListener: (match: NewMatchModel, isMainBet: Boolean, forecastId: String) -> Unit,
    makeBetForecastListener: (forecast: ForecastModel) -> Unit,
    openSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
    showSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
    expandForecastListener: (isTopSite: Boolean, position: Int) -> Unit,
    browseBookClickListener: (bookie: BookmakerModel) -> Unit,
    openBookClickListener: (bookie: BookmakerModel) -> Unit,
    seeAllBooksListener: () -> Unit,
    getBonusListener: (BookBonusModel) -> Unit,
    retryListener: () -> Unit,
    forecastShownListener: (forecastId: String) -> Unit,
    makeBetInBookListener: (AdsModel) -> Unit,
    makeBetInBookShownListener: (AdsModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    getAdapterDelegates(
        openForecastListener,
        forecastComplaintListener,
        openProfileListener,
        openMatchListener,
        makeBetForecastListener,
        openSponsorLinkListener,
        showSponsorLinkListener,
        expandForecastListener,
        browseBookClickListener,
        openBookClickListener,
        seeAllBooksListener,
        getBonusListener,
        retryListener,
        forecastShownListener,
        makeBetInBookListener,
        makeBetInBookShownListener
    )
) {

    // Submits the list to the base adapter's AsyncListDiffer. The diff runs off the main thread
    // and the rows change later, not when this returns. Resubmitting the same list instance is a
    // no-op, so pass a fresh list for every update.
    fun setData(data: List<DisplayableItem>) {
        setItems(data)
    }

    // A companion-object builder, so it can run inside the superclass constructor call before this
    // instance exists.
    private companion object {
        /**
         * Suppresses the parameter-count rule. The order must match the positional call in the
         * class header. Same-typed pairs, such as the two sponsor-link listeners or the two
         * make-bet-in-book listeners, would not be caught by the compiler if swapped.
         */
        @Suppress("LongParameterList")
        private fun getAdapterDelegates(
            openForecastListener: (ForecastModel) -> Unit,
            forecastComplaintListener: (ForecastModel) -> Unit,
            openProfileListener: (ForecastModel) -> Unit,
            openMatchListener: (NewMatchModel, Boolean, String) -> Unit,
            makeBetForecastListener: (ForecastModel) -> Unit,
            openSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
            showSponsorLinkListener: (adsInfo: AdsModel, forecastId: String) -> Unit,
            expandForecastListener: (isTopSite: Boolean, position: Int) -> Unit,
            browseBookClickListener: (BookmakerModel) -> Unit,
            openBookClickListener: (BookmakerModel) -> Unit,
            seeAllBooksListener: () -> Unit,
            getBonusListener: (BookBonusModel) -> Unit,
            retryListener: () -> Unit,
            forecastShownListener: (forecastId: String) -> Unit,
            makeBetInBookListener: (AdsModel) -> Unit,
            makeBetInBookShownListener: (AdsModel) -> Unit
        ): AdapterDelegatesManager<List<DisplayableItem>> {
            // Delegate order fixes each view-type number and the order in which delegates are
            // asked to claim an item, with the first match winning. openMatchListener receives the
            // match, the isMainBet flag and the forecast id from the forecast row. The same
            // sponsor-link pair serves both forecast rows and native-ad rows, so one handler sees
            // clicks and impressions from both.
            val manager = AdapterDelegatesManager(
                ForecastsDelegates.forecastDelegate(
                    openForecastListener = openForecastListener,
                    forecastComplaintListener = forecastComplaintListener,
                    openProfileListener = openProfileListener,
                    openMatchListener = openMatchListener,
                    makeBetForecastListener = makeBetForecastListener,
                    openSponsorLinkListener = openSponsorLinkListener,
                    showSponsorLinkListener = showSponsorLinkListener,
                    expandForecastListener = expandForecastListener,
                    forecastShownListener = forecastShownListener,
                    makeBetInBookListener = makeBetInBookListener,
                    makeBetInBookShownListener = makeBetInBookShownListener
                ),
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
            )
            // Item types that no delegate claims go to FallbackDelegate rather than making the
            // manager throw during view-type lookup.
            manager.setFallbackDelegate(FallbackDelegate())
            return manager
        }
    }
}
