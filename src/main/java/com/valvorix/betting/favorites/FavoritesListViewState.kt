/*
 * Sits between a presenter and any attached FavoritesListView instances, recording each call as a
 * Moxy ViewCommand so that views attaching later can be brought up to date. Every override builds
 * a command, hands it to the queue through beforeApply, forwards the call to each attached view,
 * then calls afterApply. The strategy given to each command decides what stays queued: the list
 * command is kept as the single latest entry, while every other command is one-shot. When no view
 * is attached, the method returns right after queuing, leaving the command to be replayed on
 * attach.
 */
package com.valvorix.betting.favorites

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Open so it can be subclassed; it implements the view interface itself, so a presenter calls it
 * exactly as it would call a view.
 */
open class `FavoritesListView$$State` : MvpViewState<FavoritesListView>(), FavoritesListView {

    /**
     * Uses the tag "onFavoritesList" with AddToEndSingleStrategy: queuing a new list removes any
     * earlier command with the same tag. For example, after lists A and then B are sent, a view
     * attaching later receives only B.
     */
    inner class OnFavoritesListCommand(val list: List<DisplayableItem>) :
        ViewCommand<FavoritesListView>("onFavoritesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesListView) {
            view.onFavoritesList(list)
        }
    }

    /**
     * One-shot command: once it has been applied to a view it leaves the queue, so a recreated
     * view does not show the error again.
     */
    inner class OnFavoritesListErrorCommand : ViewCommand<FavoritesListView>(
        "onFavoritesListError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onFavoritesListError()
        }
    }

    /**
     * Carries the list that goes with the change error; unlike OnFavoritesListCommand, it is
     * replayed once at most.
     */
    inner class OnChangeFavoritesListErrorCommand(val list: List<DisplayableItem>) :
        ViewCommand<FavoritesListView>(
            "onChangeFavoritesListError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FavoritesListView) {
            view.onChangeFavoritesListError(list)
        }
    }

    /**
     * Keeps the ad and both flags, so a view that attaches late receives the same values the live
     * views got.
     */
    inner class OnPlacedBetCommand(
        val ad: AdsModel,
        val showAds: Boolean,
        val needShowRateApp:Boolean
    ) :
        ViewCommand<FavoritesListView>(
            "onPlacedBet",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FavoritesListView) {
            view.onPlacedBet(ad, showAds,needShowRateApp)
        }
    }

    inner class ShowVerificationCommand : ViewCommand<FavoritesListView>(
        "showVerification",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.showVerification()
        }
    }

    inner class ShowBetDialogClosedAdCommand(val adModel: AdsModel) :
        ViewCommand<FavoritesListView>(
            "showBetDialogClosedAd",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FavoritesListView) {
            view.showBetDialogClosedAd(adModel)
        }
    }

    /**
     * This command and those after it, through OnInnerErrorCommand, replay methods that
     * FavoritesListView inherits from BasePlaceBetView. newRate may be null and passes through
     * unchanged.
     */
    inner class OnRateChangedErrorCommand(val newRate: Float?) :
        ViewCommand<FavoritesListView>(
            "onRateChangedError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FavoritesListView) {
            view.onRateChangedError(newRate)
        }
    }

    inner class OnMatchStartedErrorCommand : ViewCommand<FavoritesListView>(
        "onMatchStartedError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onMatchStartedError()
        }
    }

    inner class OnMatchFinishedErrorCommand : ViewCommand<FavoritesListView>(
        "onMatchFinishedError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onMatchFinishedError()
        }
    }

    inner class OnBetPlaceConnectionErrorCommand : ViewCommand<FavoritesListView>(
        "onBetPlaceConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onBetPlaceConnectionError()
        }
    }

    inner class OnMoneyErrorCommand : ViewCommand<FavoritesListView>(
        "onMoneyError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onMoneyError()
        }
    }

    inner class OnBetLimitErrorCommand : ViewCommand<FavoritesListView>(
        "onBetLimitError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onBetLimitError()
        }
    }

    /**
     * `banUntil` arrives here as text.
     */
    inner class ShowUserBannedCommand(val banUntil: String) :
        ViewCommand<FavoritesListView>(
            "showUserBanned",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FavoritesListView) {
            view.showUserBanned(banUntil)
        }
    }

    /**
     * Takes no arguments, yet repeated calls while detached still queue separate entries, and each
     * of them is replayed once.
     */
    inner class OnInnerErrorCommand : ViewCommand<FavoritesListView>(
        "onInnerError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesListView) {
            view.onInnerError()
        }
    }

    // MVP

    override fun onFavoritesList(list: List<DisplayableItem>) {
        // A fresh command per call captures this exact list reference for any later replay.
        val viewCommand = OnFavoritesListCommand(list)
        // beforeApply runs before the early return, so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(viewCommand)

        // With no view attached, afterApply is skipped; the queue keeps the command until a view
        // attaches.
        if (hasNotView()) return

        // Calls each attached view directly; the command object itself is only used for the queue.
        for (view in views)
            view.onFavoritesList(list)

        // AddToEndSingle leaves the entry queued after delivery, so views attaching later still
        // receive the latest list.
        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * Follows the same queue, forward and afterApply sequence as onFavoritesList.
     */
    override fun onFavoritesListError() {
        val viewCommand = OnFavoritesListErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onFavoritesListError()

        // For this one-shot command, afterApply removes the entry, so a view attaching afterwards
        // does not see the error.
        this.viewCommands.afterApply(viewCommand)
    }

    override fun onChangeFavoritesListError(list: List<DisplayableItem>) {
        val viewCommand = OnChangeFavoritesListErrorCommand(list)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onChangeFavoritesListError(list)

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onPlacedBet(ad: AdsModel, showAds: Boolean, needShowRateApp: Boolean) {
        // All three arguments go into the command, so a replay passes the same values as the live
        // call.
        val viewCommand = OnPlacedBetCommand(ad, showAds, needShowRateApp)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onPlacedBet(ad, showAds, needShowRateApp)

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * Same one-shot sequence; a detached screen gets the verification prompt once it attaches.
     */
    override fun showVerification() {
        val viewCommand = ShowVerificationCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.showVerification()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val viewCommand = ShowBetDialogClosedAdCommand(adModel)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.showBetDialogClosedAd(adModel)

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onRateChangedError(newRate: Float?) {
        // A null newRate reaches views as null; nothing here substitutes a value.
        val viewCommand = OnRateChangedErrorCommand(newRate)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onRateChangedError(newRate)

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * The match-start, match-finish, connection, money and bet-limit overrides below repeat this
     * exact sequence with no arguments.
     */
    override fun onMatchStartedError() {
        val viewCommand = OnMatchStartedErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onMatchStartedError()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onMatchFinishedError() {
        val viewCommand = OnMatchFinishedErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onMatchFinishedError()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onBetPlaceConnectionError() {
        val viewCommand = OnBetPlaceConnectionErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onBetPlaceConnectionError()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onMoneyError() {
        val viewCommand = OnMoneyErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onMoneyError()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun onBetLimitError() {
        val viewCommand = OnBetLimitErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onBetLimitError()

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showUserBanned(banUntil: String) {
        // banUntil is forwarded exactly as given; no parsing or formatting happens at this layer.
        val viewCommand = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.showUserBanned(banUntil)

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * Last one-shot override; it follows the same queue, forward and cleanup order.
     */
    override fun onInnerError() {
        val viewCommand = OnInnerErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views)
            view.onInnerError()

        this.viewCommands.afterApply(viewCommand)
    }

}
