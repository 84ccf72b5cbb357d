/*
 * Queues view commands for LiveMatchListView and passes each call on to every attached view, so a
 * view that attaches later can be brought up to date. Each method wraps its arguments in a command
 * and hands it to viewCommands.beforeApply, where its strategy trims and appends the queue. Only
 * if views are attached does it call the same method on each, and then afterApply completes the
 * strategy. The inner command classes replay stored arguments through apply. Their tag and
 * strategy must match the annotations on LiveMatchListView.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements LiveMatchListView itself, so callers use it like any view; views and viewCommands
 * come from MvpViewState.
 */
class `LiveMatchListView$$State` : MvpViewState<LiveMatchListView>(), LiveMatchListView {

    override fun onLiveMatchListWithUpcoming(list: List<DisplayableItem>, loading: Boolean) {
        val command = OnLiveMatchListWithUpcomingCommand(list, loading)
        // The command is queued before the view check, so it is recorded even when nothing is
        // attached. Under the set_data_tag strategy, any queued command with that tag is removed
        // first, leaving only this one.
        viewCommands.beforeApply(command)
        // With no view attached the method ends here and afterApply is skipped, so the command
        // waits in the queue for the next view to attach.
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onLiveMatchListWithUpcoming(list, loading)
        }
        // Runs only after every attached view has handled the call; what happens to the queued
        // command depends on its strategy.
        viewCommands.afterApply(command)
    }

    override fun onLiveMatchListWithUpcomingError(fullReload: Boolean, reloadStartSport: Boolean) {
        val command = OnLiveMatchListWithUpcomingErrorCommand(fullReload, reloadStartSport)
        viewCommands.beforeApply(command)
        // For this one-execution command, the early return keeps it queued, so an error raised
        // while detached is still shown once when a view attaches. After it runs, afterApply drops
        // it from the queue.
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onLiveMatchListWithUpcomingError(fullReload, reloadStartSport)
        }
        viewCommands.afterApply(command)
    }

    override fun onChangeTourFavorites(sportsId: String, isFavorite: Boolean, list: List<DisplayableItem>) {
        val command = OnChangeTourFavoritesCommand(sportsId, isFavorite, list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onChangeTourFavorites(sportsId, isFavorite, list)
        }
        viewCommands.afterApply(command)
    }

    override fun onChangeMatchFavorites(sportsId: String, parentId: String, isFavorite: Boolean, list: List<DisplayableItem>) {
        val command = OnChangeMatchFavoritesCommand(sportsId, parentId, isFavorite, list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onChangeMatchFavorites(sportsId, parentId, isFavorite, list)
        }
        viewCommands.afterApply(command)
    }

    override fun onConnectionError(list: List<DisplayableItem>) {
        val command = OnConnectionErrorCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onConnectionError(list)
        }
        viewCommands.afterApply(command)
    }

    override fun onNotAuthError(list: List<DisplayableItem>, initiator: AnalyticsAuthInitiator) {
        val command = OnNotAuthErrorCommand(list, initiator)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onNotAuthError(list, initiator)
        }
        viewCommands.afterApply(command)
    }

    override fun onDefaultError(list: List<DisplayableItem>) {
        val command = OnDefaultErrorCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onDefaultError(list)
        }
        viewCommands.afterApply(command)
    }

    override fun onEmittingError() {
        val command = OnEmittingErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.onEmittingError()
        }
        viewCommands.afterApply(command)
    }

    override fun setLiveMatchesCount(count: Int) {
        val command = SetLiveMatchesCountCommand(count)
        // AddToEndSingleStrategy removes an earlier queued count command before adding this one.
        // After calls with 3 and then 5, only 5 is replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.setLiveMatchesCount(count)
        }
        viewCommands.afterApply(command)
    }

    override fun setAnalyticsScreenType(sportCode: String) {
        val command = SetAnalyticsScreenTypeCommand(sportCode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        val views = this.views
        for (view in views) {
            view.setAnalyticsScreenType(sportCode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the tag. Here it is the method name, not set_data_tag, so trimming by
     * that tag never removes this command.
     */
    inner class SetAnalyticsScreenTypeCommand(val sportCode: String) : ViewCommand<LiveMatchListView>(
        "setAnalyticsScreenType",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.setAnalyticsScreenType(sportCode)
        }
    }

    inner class SetLiveMatchesCountCommand(val count: Int) : ViewCommand<LiveMatchListView>(
        "setLiveMatchesCount",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.setLiveMatchesCount(count)
        }
    }

    inner class OnEmittingErrorCommand : ViewCommand<LiveMatchListView>(
        "onEmittingError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onEmittingError()
        }
    }

    inner class OnDefaultErrorCommand(val list: List<DisplayableItem>) : ViewCommand<LiveMatchListView>(
        "onDefaultError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onDefaultError(list)
        }
    }

    inner class OnNotAuthErrorCommand(val list: List<DisplayableItem>, val initiator: AnalyticsAuthInitiator) : ViewCommand<LiveMatchListView>(
        "onNotAuthError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onNotAuthError(list, initiator)
        }
    }

    /**
     * Shares set_data_tag with the three other list commands. A connection error sent after
     * onLiveMatchListWithUpcoming therefore replaces it, and a newly attached view sees only the
     * error with its list.
     */
    inner class OnConnectionErrorCommand(val list: List<DisplayableItem>) : ViewCommand<LiveMatchListView>(
        "set_data_tag",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onConnectionError(list)
        }
    }

    /**
     * Also tagged set_data_tag, so changing a match favourite replaces whatever list state is
     * queued. The list passed here is the one a reattached view is rebuilt from.
     */
    inner class OnChangeMatchFavoritesCommand(
        val sportsId: String,
        val parentId: String,
        val isFavorite: Boolean,
        val list: List<DisplayableItem>
    ) : ViewCommand<LiveMatchListView>(
        "set_data_tag", AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onChangeMatchFavorites(sportsId, parentId, isFavorite, list)
        }
    }

    inner class OnChangeTourFavoritesCommand(
        val sportsId: String,
        val isFavorite: Boolean,
        val list: List<DisplayableItem>
    ) : ViewCommand<LiveMatchListView>(
        "set_data_tag", AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onChangeTourFavorites(sportsId, isFavorite, list)
        }
    }

    /**
     * This is a one-execution command, so calls with different fullReload or reloadStartSport
     * flags are not merged. Each pending call is replayed once, in order.
     */
    inner class OnLiveMatchListWithUpcomingErrorCommand(
        val fullReload: Boolean,
        val reloadStartSport: Boolean
    ) : ViewCommand<LiveMatchListView>(
        "onLiveMatchListWithUpcomingError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LiveMatchListView) {
            view.onLiveMatchListWithUpcomingError(fullReload, reloadStartSport)
        }
    }

    /**
     * This is the main list command. A later call to any of the four set_data_tag methods replaces
     * it in the queue, and it replaces them in turn.
     */
    inner class OnLiveMatchListWithUpcomingCommand(
        val list: List<DisplayableItem>,
        val loading: Boolean
    ) : ViewCommand<LiveMatchListView>(
        "set_data_tag", AddToEndSingleTagStrategy::class.java
    ) {
        /**
         * Replays with the stored loading flag, so a view attaching mid-load shows the loading
         * state that was last sent.
         */
        override fun apply(view: LiveMatchListView) {
            view.onLiveMatchListWithUpcoming(list, loading)
        }
    }
}
