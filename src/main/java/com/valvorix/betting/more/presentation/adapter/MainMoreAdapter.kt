/*
 * Builds the More screen's adapter from the listeners the screen passes in. Each listener is
 * handed on to the delegates that draw its rows, and the adapter keeps no other state. A list
 * given to setData is diffed with DisplayableItemsDiffCallback, and each item is then drawn by the
 * first delegate below, in the order added, that claims it. Items that no delegate claims go to
 * FallbackDelegate.
 */
package com.valvorix.betting.more.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastNativeAdDisplayableDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsProfileDelegates
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.more.presentation.adapter.delegate.DailyPrizesDelegate
import com.valvorix.betting.more.presentation.adapter.delegate.MoreDelegates
import com.valvorix.betting.more.presentation.adapter.delegate.MoreUserDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The "More" list: user block, daily prizes, services and the user's last forecasts with ads.
 */
class MainMoreAdapter(
    serviceClickListener: (ServiceType) -> Unit,
    seeAllForecastsListener: () -> Unit,
    seeAllMatchesListener: () -> Unit,
    forecastClickListener: (ForecastModel) -> Unit,
    adsClickListener: (AdsModel) -> Unit,
    adsShowListener: (AdsModel) -> Unit,
    retryListener: () -> Unit,
    getPrizeListener: (SponsorDailyPrizeModel) -> Unit,
    showPrizeListener: (SponsorDailyPrizeModel) -> Unit,
    authListener: () -> Unit,
    openProfileListener: () -> Unit,
    openMatchListener: (NewMatchModel, Boolean, String) -> Unit,
    sendScrollListener: (String) -> Unit,
    openSponsorLinkListener: (AdsModel, String) -> Unit,
    showSponsorLinkListener: (AdsModel, String) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>().apply {
        /**
         * Each delegate gets the next view type in the order added, and the manager asks them in
         * that order. An item that two delegates could both claim goes to the earlier one.
         */
        addDelegate(MoreUserDelegates.userDelegate(openProfileListener))
        addDelegate(MoreUserDelegates.authDelegate(authListener))
        addDelegate(MoreUserDelegates.userLoaderDelegate())
        addDelegate(DailyPrizesDelegate.dailyPrizesDelegate(getPrizeListener, showPrizeListener, sendScrollListener))
        addDelegate(MoreDelegates.servicesHeaderDelegate())
        /**
         * Service rows get the ad click and show listeners as well as the service click listener.
         */
        addDelegate(MoreDelegates.servicesDelegate(serviceClickListener, adsClickListener, adsShowListener))
        addDelegate(MoreDelegates.lastForecastsHeaderDelegate(seeAllForecastsListener))
        addDelegate(MoreDelegates.lastForecastsLoaderDelegate())
        // The user's own forecasts: no complaint, bet or expand actions are wired here.
        addDelegate(
            ForecastsProfileDelegates.forecastDelegate(
                openForecastListener = forecastClickListener,
                forecastComplaintListener = {},
                openMatchListener = openMatchListener,
                makeBetForecastListener = {},
                openSponsorLinkListener = openSponsorLinkListener,
                showSponsorLinkListener = showSponsorLinkListener,
                expandForecastListener = { _, _ -> },
                forecastShownListener = {}
            )
        )
        /**
         * Native ad rows use the same sponsor link listeners as the forecast rows above.
         */
        addDelegate(ForecastNativeAdDisplayableDelegate(openSponsorLinkListener, showSponsorLinkListener))
        addDelegate(NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(0))
        /**
         * The empty row gets seeAllMatchesListener, not the forecasts listener.
         */
        addDelegate(MoreUserDelegates.emptyDelegate(seeAllMatchesListener))
        addDelegate(ForecastsDelegates.errorDelegate(retryListener))
        /**
         * Set after all the delegates, it takes any item none of them claims, so the manager does
         * not fail on it.
         */
        fallbackDelegate = FallbackDelegate()
    }
) {
    // AsyncListDiffer ignores the list it already holds, so pass a new list each time.
    fun setData(data: List<DisplayableItem>) {
        // Assigning items hands the list to AsyncListDiffer, which diffs it off the main thread
        // before dispatching the changes. A newer list set before that diff ends takes its place.
        items = data
    }
}
