/*
 * Implements AllMatchListView as a Moxy view state placed between the presenter and the real
 * views. Every interface call is wrapped in a ViewCommand and passed through the command queue. It
 * is then forwarded to each attached view, after which the queue finalises it. Commands tagged
 * "set_data_tag" use AddToEndSingleTagStrategy, so a new one replaces any queued command with that
 * tag and the newest list survives for views that attach later. The rest use
 * OneExecutionStateStrategy with their method name as tag, so they reach a view once and are then
 * dropped. The nested command classes store the arguments so the queue can replay a call through
 * apply.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AllMatchListView$$State` :
    MvpViewState<AllMatchListView>(),
    AllMatchListView {

    /**
     * Every override follows the same order: beforeApply lets the strategy update the queue, the
     * loop calls the attached views directly, and afterApply lets the strategy finish. The queue,
     * not this loop, later replays commands to views that attach afterwards.
     */
    override fun onMatchListWithFavorites(list: List<DisplayableItem>, loading: Boolean) {
        val command =
            OnMatchListWithFavoritesCommand(list, loading)
        this.viewCommands.beforeApply(command)
        // With no view attached it returns before afterApply, so even a one-execution command
        // stays queued until a view arrives and receives it.
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onMatchListWithFavorites(list, loading)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * One-execution, so an error already shown to attached views is removed from the queue and
     * does not reappear after the view is recreated.
     */
    override fun onMatchListWithFavoritesError(fullReload: Boolean, reloadStartSport: Boolean) {
        val command =
            OnMatchListWithFavoritesErrorCommand(fullReload, reloadStartSport)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onMatchListWithFavoritesError(fullReload, reloadStartSport)
        }
        this.viewCommands.afterApply(command)
    }

    override fun onChangeTourFavorites(
        sportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>
    ) {
        // Shares the data tag, so it replaces a queued match list or connection error instead of
        // being stacked after it.
        val command = OnChangeTourFavoritesCommand(sportsId, isFavorite, list)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onChangeTourFavorites(sportsId, isFavorite, list)
        }
        this.viewCommands.afterApply(command)
    }

    override fun onChangeMatchFavorites(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>
    ) {
        val command = OnChangeMatchFavoritesCommand(sportsId, parentSportsId, isFavorite, list)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onChangeMatchFavorites(sportsId, parentSportsId, isFavorite, list)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Also tagged "set_data_tag", so the error list stays the replayed state until the next data
     * call replaces it.
     */
    override fun onConnectionError(list: List<DisplayableItem>) {
        val command =
            OnConnectionErrorCommand(list)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onConnectionError(list)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * The nullable initiator is stored and forwarded unchanged, null included.
     */
    override fun onNotAuthError(list: List<DisplayableItem>, initiator: AnalyticsAuthInitiator?) {
        val command =
            OnNotAuthErrorCommand(list, initiator)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onNotAuthError(list, initiator)
        }
        this.viewCommands.afterApply(command)
    }

    override fun onDefaultError(list: List<DisplayableItem>) {
        val command =
            OnDefaultErrorCommand(list)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onDefaultError(list)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Has no arguments, so its command carries no fields.
     */
    override fun onEmittingError() {
        val command =
            OnEmittingErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.onEmittingError()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Like the other one-execution calls, a screen type set while no view is attached reaches the
     * next attached view once.
     */
    override fun setAnalyticsScreenType(sportCode: String) {
        val command = SetAnalyticsScreenTypeCommand(sportCode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (v: AllMatchListView in views) {
            v.setAnalyticsScreenType(sportCode)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Same tag and strategy as the three other list commands, so adding it removes whichever of
     * them is queued.
     */
    inner class OnMatchListWithFavoritesCommand(
        val list: List<DisplayableItem>,
        val loading: Boolean
    ) :
        ViewCommand<AllMatchListView>("set_data_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onMatchListWithFavorites(list, loading)
        }
    }

    /**
     * Its tag is its own method name, so it never displaces the list commands.
     */
    inner class OnMatchListWithFavoritesErrorCommand(
        val fullReload: Boolean,
        val reloadStartSport: Boolean
    ) :
        ViewCommand<AllMatchListView>(
            "onMatchListWithFavoritesError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: AllMatchListView) {
            v.onMatchListWithFavoritesError(fullReload, reloadStartSport)
        }
    }

    inner class OnChangeTourFavoritesCommand(
        val sportsId: String,
        val isFavorite: Boolean,
        val list: List<DisplayableItem>
    ) :
        ViewCommand<AllMatchListView>("set_data_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onChangeTourFavorites(sportsId, isFavorite, list)
        }
    }

    inner class OnChangeMatchFavoritesCommand(
        val sportsId: String,
        val parentSportsId: String,
        val isFavorite: Boolean,
        val list: List<DisplayableItem>
    ) :
        ViewCommand<AllMatchListView>("set_data_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onChangeMatchFavorites(sportsId, parentSportsId, isFavorite, list)
        }
    }

    inner class OnConnectionErrorCommand(val list: List<DisplayableItem>) :
        ViewCommand<AllMatchListView>("set_data_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onConnectionError(list)
        }
    }

    /**
     * Holds the list and the nullable initiator for a one-time replay.
     */
    inner class OnNotAuthErrorCommand(
        val list: List<DisplayableItem>,
        val initiator: AnalyticsAuthInitiator?
    ) :
        ViewCommand<AllMatchListView>("onNotAuthError", OneExecutionStateStrategy::class.java) {

        override fun apply(v: AllMatchListView) {
            v.onNotAuthError(list, initiator)
        }
    }

    inner class OnDefaultErrorCommand(val list: List<DisplayableItem>) :
        ViewCommand<AllMatchListView>("onDefaultError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onDefaultError(list)
        }
    }

    /**
     * Has no fields, so replaying it only repeats the bare call.
     */
    inner class OnEmittingErrorCommand :
        ViewCommand<AllMatchListView>("onEmittingError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: AllMatchListView) {
            v.onEmittingError()
        }
    }

    inner class SetAnalyticsScreenTypeCommand(val sportCode: String) :
        ViewCommand<AllMatchListView>(
            "setAnalyticsScreenType",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * The queue calls apply when replaying to a newly attached view; it repeats the original
         * call with the stored sportCode.
         */
        override fun apply(v: AllMatchListView) {
            v.setAnalyticsScreenType(sportCode)
        }
    }
}
