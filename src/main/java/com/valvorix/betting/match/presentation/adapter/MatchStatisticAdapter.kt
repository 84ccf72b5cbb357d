/*
 * Shows the match statistics screen as DisplayableItem rows, diffed through the async differ and
 * drawn by eleven delegates: statistic, history, last matches, league place, popular odds, total
 * goals, best players, goals, conceded and two ad formats. The constructor only routes callbacks.
 * analyticsExpandableListener goes to the nine widget delegates but not to the ad ones. The child
 * FragmentManager goes to the last matches and total goals delegates.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.delegate.ConcededDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.GoalsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.HistoryDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.MatchStatisticDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.PlaceInTheLeagueDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.PopularOddsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.TotalGoalsWidgetDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.WidgetBestPlayersDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.WidgetsLastMatchesDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.MatchAdsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * Each ad format gets its own click and show listener pair, so default ads and TV live ads report
 * through separate callbacks.
 */
class MatchStatisticAdapter(
    childFragmentManager: FragmentManager,
    onHistoryMatchListener: () -> Unit,
    totalGoalsAnalyticsListener: (String, String) -> Unit,
    fullTableListener: (List<String>, String, String, String, String) -> Unit,
    btnAllOddsListener: () -> Unit,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    oddClickListener: (PopularOddsModel) -> Unit,
    switchMatchesTypeAnalyticsListener: (String) -> Unit,
    switchMatchAnalyticsListener: () -> Unit,
    tableTypeAnalyticsListener: (String) -> Unit,
    defaultAdsClickListener: (AdsModel) -> Unit,
    defaultAdsShowListener: (AdsModel) -> Unit,
    tvLiveAdsClickListener: (AdsModel) -> Unit,
    tvLiveAdsShowListener: (AdsModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        MatchStatisticDelegate(analyticsExpandableListener),
        HistoryDelegate(onHistoryMatchListener, analyticsExpandableListener),
        WidgetsLastMatchesDelegate(
            analyticsExpandableListener,
            childFragmentManager = childFragmentManager,
            switchMatchesTypeAnalyticsListener,
            switchMatchAnalyticsListener
        ),
        PlaceInTheLeagueDelegate(
            fullTableListener,
            analyticsExpandableListener,
            tableTypeAnalyticsListener
        ),
        PopularOddsDelegate(analyticsExpandableListener, btnAllOddsListener, oddClickListener),
        TotalGoalsWidgetDelegate(
            totalGoalsAnalyticsListener,
            analyticsExpandableListener,
            childFragmentManager
        ),
        WidgetBestPlayersDelegate(analyticsExpandableListener),
        GoalsDelegate(analyticsExpandableListener),
        ConcededDelegate(analyticsExpandableListener),
        MatchAdsDelegates.matchDefaultAdsDelegate(
            defaultAdsClickListener,
            defaultAdsShowListener
        ),
        MatchAdsDelegates.matchTvLiveAdsDelegate(
            tvLiveAdsClickListener,
            tvLiveAdsShowListener
        )
    ).apply {
        // Items that no registered delegate accepts are drawn by FallbackDelegate; without a
        // fallback, the delegates manager throws on such an item.
        fallbackDelegate = FallbackDelegate()
    }
) {

    // Replaces the whole list; rows that DisplayableItemsDiffCallback reports as unchanged are not
    // rebound.
    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
