/*
 * Stands in for an OddsListView. Each view call is wrapped in a command object, queued in
 * viewCommands and passed to every attached view, so calls made while no view is attached are kept
 * and delivered later. Every method follows the same order: build the command, call beforeApply so
 * the command's strategy updates the queue, stop if no view is attached, call each view, then call
 * afterApply so the strategy can prune the queue. Only onOddsList keeps its latest call for
 * redelivery; every other command is delivered once.
 */
package com.valvorix.betting.match.presentation.screen.odds

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Attached views get each command at once. A view that attaches later gets whatever commands are
 * still in viewCommands.
 */
class `OddsListView$$State` : MvpViewState<OddsListView>(), OddsListView {
    override fun onOddsList(
        models: List<DisplayableItem>,
        sortedLineList: List<LineModel>
    ) {
        val command = OnOddsListCommand(models, sortedLineList)
        // Under AddToEndSingleStrategy, beforeApply removes any earlier onOddsList command and
        // appends this one, so only the newest pair of lists can be replayed.
        this.viewCommands.beforeApply(command)
        // With no view attached, returning here leaves the command queued until a view attaches.
        // afterApply is skipped because nothing was delivered yet.
        if (this.hasNotView()) return
        for (view in views) view.onOddsList(models, sortedLineList)
        // With AddToEndSingleStrategy, afterApply leaves the command in the queue, so a recreated
        // view is given the last list again.
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds both lists so the call can be replayed with the same arguments. The strategy class
     * passed to the superclass decides how the queue treats this command.
     */
    inner class OnOddsListCommand(
        @JvmField val models: List<DisplayableItem>,
        @JvmField val sortedLineList: List<LineModel>
    ) :
        ViewCommand<OddsListView>("onOddsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onOddsList(models, sortedLineList)
        }
    }

    override fun onOddsInnerError() {
        val command = OnOddsInnerErrorCommand()
        // OneExecutionStateStrategy appends the command here and removes it in afterApply once it
        // is delivered. The error is therefore shown once and is not replayed when a view attaches
        // later.
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onOddsInnerError()
        this.viewCommands.afterApply(command)
    }

    inner class OnOddsInnerErrorCommand :
        ViewCommand<OddsListView>("onOddsInnerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onOddsInnerError()
        }
    }

    override fun onPlacedBet(model: PlacedBetStateModel) {
        val command = OnPlacedBetCommand(model)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onPlacedBet(model)
        this.viewCommands.afterApply(command)
    }

    inner class OnPlacedBetCommand(@JvmField val model: PlacedBetStateModel) :
        ViewCommand<OddsListView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onPlacedBet(model)
        }
    }

    override fun showBetDialogClosedAd(model: AdsModel) {
        val command = ShowBetDialogClosedAdCommand(model)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.showBetDialogClosedAd(model)
        this.viewCommands.afterApply(command)
    }

    /**
     * The field is named adModel while the interface parameter is model. apply passes it by
     * position, so the different names change nothing.
     */
    inner class ShowBetDialogClosedAdCommand(@JvmField val adModel: AdsModel) :
        ViewCommand<OddsListView>("showBetDialogClosedAd", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.showBetDialogClosedAd(adModel)
        }
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.showVerification()
        this.viewCommands.afterApply(command)
    }

    inner class ShowVerificationCommand :
        ViewCommand<OddsListView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.showVerification()
        }
    }

    /**
     * newRate may be null. It is stored and forwarded unchanged, so any null handling belongs to
     * the view.
     */
    override fun onRateChangedError(newRate: Float?) {
        val command = OnRateChangedErrorCommand(newRate)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onRateChangedError(newRate)
        this.viewCommands.afterApply(command)
    }

    inner class OnRateChangedErrorCommand(@JvmField val newRate: Float?) :
        ViewCommand<OddsListView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onRateChangedError(newRate)
        }
    }

    override fun onMatchStartedError() {
        val command = OnMatchStartedErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onMatchStartedError()
        this.viewCommands.afterApply(command)
    }

    inner class OnMatchStartedErrorCommand :
        ViewCommand<OddsListView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onMatchStartedError()
        }
    }

    override fun onMatchFinishedError() {
        val command = OnMatchFinishedErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onMatchFinishedError()
        this.viewCommands.afterApply(command)
    }

    inner class OnMatchFinishedErrorCommand :
        ViewCommand<OddsListView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onMatchFinishedError()
        }
    }

    /**
     * This strategy does not remove earlier copies. If several one-shot errors are raised while no
     * view is attached, each stays queued and all are delivered in order when a view attaches.
     */
    override fun onBetPlaceConnectionError() {
        val command = OnBetPlaceConnectionErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onBetPlaceConnectionError()
        this.viewCommands.afterApply(command)
    }

    inner class OnBetPlaceConnectionErrorCommand :
        ViewCommand<OddsListView>(
            "onBetPlaceConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: OddsListView) {
            view.onBetPlaceConnectionError()
        }
    }

    override fun onMoneyError() {
        val command = OnMoneyErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onMoneyError()
        this.viewCommands.afterApply(command)
    }

    inner class OnMoneyErrorCommand :
        ViewCommand<OddsListView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onMoneyError()
        }
    }

    override fun onBetLimitError() {
        val command = OnBetLimitErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onBetLimitError()
        this.viewCommands.afterApply(command)
    }

    inner class OnBetLimitErrorCommand :
        ViewCommand<OddsListView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onBetLimitError()
        }
    }

    /**
     * banUntil is passed through as given; this layer does not parse or format it.
     */
    override fun showUserBanned(banUntil: String) {
        val command = ShowUserBannedCommand(banUntil)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.showUserBanned(banUntil)
        this.viewCommands.afterApply(command)
    }

    inner class ShowUserBannedCommand(@JvmField val banUntil: String) :
        ViewCommand<OddsListView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.showUserBanned(banUntil)
        }
    }

    /**
     * This is separate from onOddsInnerError. Both are one-shot commands, and neither removes the
     * other from the queue.
     */
    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) view.onInnerError()
        this.viewCommands.afterApply(command)
    }

    inner class OnInnerErrorCommand :
        ViewCommand<OddsListView>("onInnerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddsListView) {
            view.onInnerError()
        }
    }
}
