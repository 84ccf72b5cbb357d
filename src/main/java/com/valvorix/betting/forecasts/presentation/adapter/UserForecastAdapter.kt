/*
 * Shows a user's forecasts in a RecyclerView by routing each DisplayableItem to one of several
 * adapter delegates: forecasts, loaders, empty and error states, bookmaker ratings, native ads,
 * sport kinds and game widgets. The constructor only gathers click and impression callbacks and
 * hands them to buildManager, which wires each into the delegates that use it; the two
 * sponsor-link callbacks go to more than one delegate. Callers push whole lists through setData,
 * and the list differ, driven by DisplayableItemsDiffCallback, works out row changes. An item no
 * delegate claims is drawn by FallbackDelegate.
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
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsProfileDelegates
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformWidgetDelegates
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.KindsOfSportsDelegates
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The callbacks are plain constructor parameters, not properties, so they live only inside the
 * delegates built from them and cannot be swapped after construction.
 */
class UserForecastAdapter(
    openForecastListener: (ForecastModel) -> Unit,
    forecastComplaintListener: (ForecastModel) -> Unit,
    openMatchListener: (NewMatchModel, Boolean, String) -> Unit,
    makeBetForecastListener: (ForecastModel) -> Unit,
    expandForecastListener: (Boolean, Int) -> Unit,
    openSponsorLinkListener: (AdsModel, String) -> Unit,
    showSponsorLinkListener: (AdsModel, String) -> Unit,
    browseBookClickListener: (BookmakerModel) -> Unit,
    openBookClickListener: (BookmakerModel) -> Unit,
    seeAllBooksListener: () -> Unit,
    getBonusListener: (BookBonusModel) -> Unit,
    actionListener: () -> Unit,
    sportClickListener: (KindOfSportModel) -> Unit,
    retryListener: () -> Unit,
    forecastShownListener: (String) -> Unit,
    openGameListener: (GameWidgetModel) -> Unit,
    showGameWidgetListener: (Int) -> Unit,
    clickGameDisclaimerListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    buildManager(
        openForecastListener = openForecastListener,
        forecastComplaintListener = forecastComplaintListener,
        openMatchListener = openMatchListener,
        makeBetForecastListener = makeBetForecastListener,
        expandForecastListener = expandForecastListener,
        openSponsorLinkListener = openSponsorLinkListener,
        showSponsorLinkListener = showSponsorLinkListener,
        browseBookClickListener = browseBookClickListener,
        openBookClickListener = openBookClickListener,
        seeAllBooksListener = seeAllBooksListener,
        getBonusListener = getBonusListener,
        actionListener = actionListener,
        sportClickListener = sportClickListener,
        retryListener = retryListener,
        forecastShownListener = forecastShownListener,
        openGameListener = openGameListener,
        showGameWidgetListener = showGameWidgetListener,
        clickGameDisclaimerListener = clickGameDisclaimerListener
    )
) {
    // Hands the list to AsyncListDiffer, which compares it with the current one off the main
    // thread and applies the result later, so the item count can still reflect the old list just
    // after this returns. Submitting the same list instance again after mutating it is ignored by
    // the differ, so build a new list for each change.
    fun setData(data: List<DisplayableItem>) {
        items = data
    }

    companion object {
        /**
         * Sits in the companion because it runs inside the superclass constructor call, before any
         * instance exists. Delegates get view types in the order they are added, and for each
         * position the first delegate whose isForViewType returns true wins, so an item type
         * claimed by two delegates is always drawn by the one listed first.
         */
        private fun buildManager(
            openForecastListener: (ForecastModel) -> Unit,
            forecastComplaintListener: (ForecastModel) -> Unit,
            openMatchListener: (NewMatchModel, Boolean, String) -> Unit,
            makeBetForecastListener: (ForecastModel) -> Unit,
            expandForecastListener: (Boolean, Int) -> Unit,
            openSponsorLinkListener: (AdsModel, String) -> Unit,
            showSponsorLinkListener: (AdsModel, String) -> Unit,
            browseBookClickListener: (BookmakerModel) -> Unit,
            openBookClickListener: (BookmakerModel) -> Unit,
            seeAllBooksListener: () -> Unit,
            getBonusListener: (BookBonusModel) -> Unit,
            actionListener: () -> Unit,
            sportClickListener: (KindOfSportModel) -> Unit,
            retryListener: () -> Unit,
            forecastShownListener: (String) -> Unit,
            openGameListener: (GameWidgetModel) -> Unit,
            showGameWidgetListener: (Int) -> Unit,
            clickGameDisclaimerListener: () -> Unit
        ) = AdapterDelegatesManager<List<DisplayableItem>>().apply {
            // Registered first, so forecast rows are matched before any other delegate is asked;
            // the open, complaint, match, bet, expand and shown callbacks reach only this
            // delegate.
            addDelegate(
                ForecastsProfileDelegates.forecastDelegate(
                    openForecastListener = openForecastListener,
                    forecastComplaintListener = forecastComplaintListener,
                    openMatchListener = openMatchListener,
                    makeBetForecastListener = makeBetForecastListener,
                    openSponsorLinkListener = openSponsorLinkListener,
                    showSponsorLinkListener = showSponsorLinkListener,
                    expandForecastListener = expandForecastListener,
                    forecastShownListener = forecastShownListener
                )
            )
            addDelegate(ForecastsDelegates.forecastLoaderDelegate())
            addDelegate(CommonDelegates.loadMoreDelegate())
            addDelegate(ForecastsEmptyDelegates.userForecastsEmptyDelegate())
            // Gets actionListener, unlike the plain empty delegate above it.
            addDelegate(
                ForecastsEmptyDelegates.userForecastsEmptyWithActionDelegate(
                    actionListener
                )
            )
            // Takes three bookmaker callbacks; the header delegate below gets only the see-all
            // callback.
            addDelegate(
                BookmakerWidgetRatingDelegate(
                    browseBookClickListener,
                    openBookClickListener,
                    getBonusListener
                )
            )
            addDelegate(BookmakersRatingHeaderDelegate(seeAllBooksListener))
            addDelegate(ForecastsDelegates.errorDelegate(retryListener))
            // Receives the same two sponsor-link callbacks as the forecast delegate, so both
            // report sponsor opens and shows to the same handlers.
            addDelegate(
                ForecastNativeAdDisplayableDelegate(
                    openSponsorLinkListener,
                    showSponsorLinkListener
                )
            )
            addDelegate(
                KindsOfSportsDelegates.kindsOfSportsDelegates(
                    sportClickListener
                )
            )
            // Gets no callback from this adapter.
            addDelegate(NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(0))
            // The three game-widget delegates each get one callback: the header the show callback,
            // items the open callback, and the title the disclaimer click.
            addDelegate(GamePlatformWidgetDelegates.widgetHeader(showGameWidgetListener))
            addDelegate(GamePlatformWidgetDelegates.widgetItem(openGameListener))
            addDelegate(GamePlatformWidgetDelegates.widgetHeaderTitle(clickGameDisclaimerListener))
            // Without a fallback, AdapterDelegatesManager throws when an item matches no delegate;
            // with it, such an item still gets a row instead of crashing the list.
            fallbackDelegate = FallbackDelegate()
        }
    }
}
