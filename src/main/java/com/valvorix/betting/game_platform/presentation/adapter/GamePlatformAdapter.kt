/*
 * Shows the game screen as one list of DisplayableItem. Each item is drawn by the first delegate
 * in the manager that claims it. List updates are diffed off the main thread by AsyncListDiffer,
 * using DisplayableItemsDiffCallback. The constructor's callbacks go straight to the delegates, so
 * clicks inside rows reach whoever built the adapter.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsNetworkErrorDelegate
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * complaintForecastListener, editForecastListener and openProfileListener are shared by the child
 * and top-level forecast delegates, so both row kinds report through the same callbacks.
 */
class GamePlatformAdapter(
    makeLineBetListener: (LineGameInputModel) -> Unit,
    makeScoreBetListener: (ScoreGameInputModel) -> Unit,
    complaintForecastListener: (id: String) -> Unit,
    answerForecastListener: (GameForecast) -> Unit,
    retryLoadListener: () -> Unit,
    loadMoreChildrenListener: (id: String) -> Unit,
    hideChildrenListener: (id: String) -> Unit,
    editForecastListener: (GameForecast) -> Unit,
    lineDisclaimerClickListener: () -> Unit,
    expandableContentClickListener: (GameHeaderType) -> Unit,
    openProfileListener: (ProfileModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        GamePlatformDelegates.infoContent(
            expandableContentClickListener
        ),
        GamePlatformDelegates.header(),
        GamePlatformDelegates.gameLineInput(makeLineBetListener, lineDisclaimerClickListener),
        GamePlatformDelegates.gameScoreInput(makeScoreBetListener),
        GamePlatformDelegates.gameChildForecast(
            complaintForecastListener,
            editForecastListener,
            openProfileListener
        ),
        GamePlatformDelegates.gameForecast(
            complaintForecastListener = complaintForecastListener,
            answerForecastListener = answerForecastListener,
            editForecastListener = editForecastListener,
            openProfileListener = openProfileListener
        ),
        GamePlatformDelegates.hasMoreChildren(loadMoreChildrenListener, hideChildrenListener),
        GamePlatformDelegates.progress(),
        CommonDelegates.loadMoreDelegate(),
        ForecastsNetworkErrorDelegate(retryLoadListener),
        CommonDelegates.spaceDelegate()
    ).apply {
        // Items that no delegate claims go to the fallback delegate instead of making
        // AdapterDelegatesManager throw.
        setFallbackDelegate(FallbackDelegate())
    }
) {

    // Assigning items submits the list to the differ. AsyncListDiffer ignores a resubmitted
    // identical list instance, so each update needs a new list.
    fun setData(models: List<DisplayableItem>) {
        items = models
    }
}
