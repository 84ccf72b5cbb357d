/*
 * Drives the main forecasts feed: one RecyclerView list that mixes forecasts, headers, loaders,
 * bookmaker ratings, native and teaser ads, match teasers, popular odds, feed type pickers, empty,
 * error and sign-in prompts, sports kinds and game widgets. Each row is a DisplayableItem, and the
 * AdapterDelegatesManager picks the delegate that accepts it to create and bind the view. Click
 * and impression callbacks given to the constructor are handed straight to those delegates, so
 * user actions leave the list through them. New data arrives only through setData, and
 * AsyncListDiffer compares it with the current list using DisplayableItemsDiffCallback before
 * updating rows.
 */
package com.valvorix.betting.forecasts.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.adapter.delegates.books.BookmakerWidgetRatingDelegate
import com.valvorix.betting.adapter.delegates.books.BookmakersRatingHeaderDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypeModel
import com.valvorix.betting.forecasts.presentation.adapter.delegate.EmptySubscriptionForecastsDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastNativeAdDisplayableDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsEmptyDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsFeedTypesDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsNetworkErrorDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.NotAuthDelegate
import com.valvorix.betting.forecasts.presentation.adapter.delegate.PopularOddsDelegates
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformWidgetDelegates
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.KindsOfSportsDelegates
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.MatchesTeaserDelegates
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * Each listener is used only while the delegates are built and is kept by them, not by the
 * adapter. openSponsorLinkListener and showSponsorLinkListener feed both the forecast delegate and
 * the native ad delegate, so the same callbacks handle sponsor links from either row. The manager
 * checks delegates in the order listed, and the first one that accepts an item decides its view
 * type.
 */
class AllForecastsAdapter(
    openForecastListener: (ForecastModel) -> Unit,
    forecastComplaintListener: (ForecastModel) -> Unit,
    openProfileListener: (ForecastModel) -> Unit,
    openMatchListener: (NewMatchModel, isClickOnBus: Boolean, matchId: String) -> Unit,
    makeBetForecastListener: (ForecastModel) -> Unit,
    openSponsorLinkListener: (AdsModel, String) -> Unit,
    showSponsorLinkListener: (AdsModel, String) -> Unit,
    expandForecastListener: (isNewForecast: Boolean, forecastPosition: Int) -> Unit,
    openTeaserMatchListener: (String) -> Unit,
    teaserMatchPositionListener: (position: Int) -> Unit,
    showAllFromTeaserListener: () -> Unit,
    retryListener: () -> Unit,
    browseBookClickListener: (model: BookmakerModel) -> Unit,
    openBookClickListener: (model: BookmakerModel) -> Unit,
    seeAllBooksListener: () -> Unit,
    getBonusListener: (BookBonusModel) -> Unit,
    teaserAdClickListener: (AdsModel) -> Unit,
    teaserAdShowListener: (AdsModel) -> Unit,
    firstLoadMoreListener: () -> Unit,
    openOddForecastsListener: (matchId: String) -> Unit,
    loadMoreShownListener: () -> Unit,
    forecastShownListener: (matchId: String) -> Unit,
    feedTypeListener: (FeedTypeModel) -> Unit,
    searchUsersListener: () -> Unit,
    authListener: () -> Unit,
    sportClickListener: (item: KindOfSportModel) -> Unit,
    makeBetInBookListener: (AdsModel) -> Unit,
    makeBetInBookShownListener: (AdsModel) -> Unit,
    openGameListener: (GameWidgetModel) -> Unit,
    showGameWidgetListener: (position: Int) -> Unit,
    clickGameDisclaimerListener: () -> Unit,
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        ForecastsDelegates.forecastDelegate(
            openForecastListener,
            forecastComplaintListener,
            openProfileListener,
            openMatchListener,
            makeBetForecastListener,
            openSponsorLinkListener,
            showSponsorLinkListener,
            expandForecastListener,
            forecastShownListener,
            makeBetInBookListener,
            makeBetInBookShownListener,
        ),
        ForecastsDelegates.forecastsHeaderDelegate(),
        ForecastsDelegates.forecastsFirstLoadMoreDelegate(
            firstLoadMoreListener,
            loadMoreShownListener
        ),
        ForecastsDelegates.forecastLoaderDelegate(),
        BookmakerWidgetRatingDelegate(browseBookClickListener, openBookClickListener, getBonusListener),
        BookmakersRatingHeaderDelegate(seeAllBooksListener),
        ForecastNativeAdDisplayableDelegate(openSponsorLinkListener, showSponsorLinkListener),
        CommonDelegates.loadMoreDelegate(),
        MatchesTeaserDelegates.teaserHeaderDelegate(showAllFromTeaserListener),
        MatchesTeaserDelegates.teaserAdsDelegate(teaserAdClickListener, teaserAdShowListener),
        MatchesTeaserDelegates.teaserDelegate(openTeaserMatchListener, teaserMatchPositionListener),
        MatchesTeaserDelegates.loaderDelegate(),
        ForecastsNetworkErrorDelegate(retryListener),
        PopularOddsDelegates.popularOddDelegate(openOddForecastsListener),
        PopularOddsDelegates.popularOddHeaderDelegate(true),
        ForecastsFeedTypesDelegates.feedTypesDelegate(feedTypeListener),
        EmptySubscriptionForecastsDelegate(searchUsersListener),
        ForecastsEmptyDelegates.feedForecastsEmptyDelegate(),
        NotAuthDelegate(authListener),
        KindsOfSportsDelegates.kindsOfSportsDelegates(sportClickListener),
        NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(0),
        GamePlatformWidgetDelegates.widgetHeader(showGameWidgetListener),
        GamePlatformWidgetDelegates.widgetItem(openGameListener),
        GamePlatformWidgetDelegates.widgetHeaderTitle(clickGameDisclaimerListener),
    ),
) {
    // AdapterDelegatesManager fails on an item that no registered delegate accepts. Setting
    // FallbackDelegate here makes such rows render through it instead, so a DisplayableItem type
    // without a matching delegate does not crash the list.
    init {
        delegatesManager.setFallbackDelegate(FallbackDelegate())
    }

    // Assigning items submits the list to the adapter's AsyncListDiffer: the diff runs off the
    // main thread, and items keeps returning the previous list until it finishes, so read it back
    // only after the update lands. The differ ignores a list that is the same instance as the
    // current one, so pass a fresh list rather than a mutated old one, or no rows will change.
    fun setData(models: List<DisplayableItem>) {
        items = models
    }
}
