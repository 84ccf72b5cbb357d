/*
 * Records each MatchWidthTeamStatisticsView call for Moxy and forwards it, so a presenter can talk
 * to the screen whether or not a view is attached. Each override wraps its arguments in a matching
 * inner ViewCommand and passes it to viewCommands.beforeApply, where its strategy queues it. If at
 * least one view is attached, the override then calls the same method on each view and lets
 * afterApply finish the strategy's bookkeeping. Moxy replays the commands still in the queue on
 * any view that attaches later: AddToEndSingle commands keep only the newest call of their type,
 * and OneExecution commands are dropped once applied.
 */
package com.valvorix.betting.match.presentation.screen.statistics

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The views and viewCommands fields come from MvpViewState; this class adds only the per-method
 * commands, including those for the BasePlaceBetView methods.
 */
class `MatchWidthTeamStatisticsView$$State` :
    MvpViewState<MatchWidthTeamStatisticsView>(),
    MatchWidthTeamStatisticsView {
    /**
     * beforeApply runs first so the list is stored even when no view is attached; being
     * AddToEndSingle, it replaces any earlier OnStatisticCommand, so a view that attaches later
     * receives only the latest list.
     */
    override fun onStatistic(list: List<DisplayableItem>) {
        val command = OnStatisticCommand(list)
        viewCommands.beforeApply(command)
        // With no view attached the method returns before afterApply, so a OneExecution command
        // stays queued and is delivered once when a view attaches; for AddToEndSingle commands,
        // skipping afterApply changes nothing.
        if (hasNotView()) return
        views.forEach { it.onStatistic(list) }
        viewCommands.afterApply(command)
    }

    /**
     * A connection error is OneExecution: it reaches the attached views once and afterApply drops
     * it, so a view recreated afterwards does not show it again.
     */
    override fun onMatchWidthTeamStatisticsConnectionError() {
        val command = OnMatchWidthTeamStatisticsConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onMatchWidthTeamStatisticsConnectionError() }
        viewCommands.afterApply(command)
    }

    /**
     * The placed-bet result is delivered a single time; if no view is attached, it waits in the
     * queue until one attaches.
     */
    override fun onPlacedBet(model: PlacedBetStateModel) {
        val command = OnPlacedBetCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onPlacedBet(model) }
        viewCommands.afterApply(command)
    }

    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val command = ShowBetDialogClosedAdCommand(adModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBetDialogClosedAd(adModel) }
        viewCommands.afterApply(command)
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showVerification() }
        viewCommands.afterApply(command)
    }

    /**
     * ShowProgressCommand and HideProgressCommand are separate types, so each keeps its own latest
     * entry and their order decides the replayed state: show, hide, show, hide leaves the queue as
     * show then hide, and a new view ends up with progress hidden.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest visibility flag is kept; calling with true and then false replays just
     * false.
     */
    override fun setEmptyVisible(visible: Boolean) {
        val command = SetEmptyVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setEmptyVisible(visible) }
        viewCommands.afterApply(command)
    }

    /**
     * The command holds both arguments, so a delayed delivery uses the values passed at call time.
     */
    override fun showOddsDialog(coeffType: String, model: PopularOddsModel) {
        val command = ShowOddsDialogCommand(coeffType, model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOddsDialog(coeffType, model) }
        viewCommands.afterApply(command)
    }

    /**
     * The overrides from here to onInnerError implement BasePlaceBetView and all use
     * OneExecutionStateStrategy, so each bet-placement error is shown once; newRate may be null
     * and is passed through unchanged.
     */
    override fun onRateChangedError(newRate: Float?) {
        val command = OnRateChangedErrorCommand(newRate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onRateChangedError(newRate) }
        viewCommands.afterApply(command)
    }

    override fun onMatchStartedError() {
        val command = OnMatchStartedErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onMatchStartedError() }
        viewCommands.afterApply(command)
    }

    override fun onMatchFinishedError() {
        val command = OnMatchFinishedErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onMatchFinishedError() }
        viewCommands.afterApply(command)
    }

    override fun onBetPlaceConnectionError() {
        val command = OnBetPlaceConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBetPlaceConnectionError() }
        viewCommands.afterApply(command)
    }

    override fun onMoneyError() {
        val command = OnMoneyErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onMoneyError() }
        viewCommands.afterApply(command)
    }

    override fun onBetLimitError() {
        val command = OnBetLimitErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBetLimitError() }
        viewCommands.afterApply(command)
    }

    override fun showUserBanned(banUntil: String) {
        val command = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showUserBanned(banUntil) }
        viewCommands.afterApply(command)
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onInnerError() }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command pairs a tag (the method name) with a strategy class, and its apply
     * replays the stored call on the given view. The strategy given here, not the annotation on
     * the interface, decides how the call is queued, so the two should be changed together.
     */
    inner class OnInnerErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>(
            "onInnerError",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(
            view: MatchWidthTeamStatisticsView,
        ) {
            view.onInnerError()
        }
    }

    inner class ShowUserBannedCommand(val banUntil: String) :
        ViewCommand<MatchWidthTeamStatisticsView>(
            "showUserBanned",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.showUserBanned(banUntil)
        }
    }

    inner class OnBetLimitErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onBetLimitError()
        }
    }

    inner class OnMoneyErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onMoneyError()
        }
    }

    inner class OnBetPlaceConnectionErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("onBetPlaceConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onBetPlaceConnectionError()
        }
    }

    inner class OnMatchFinishedErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onMatchFinishedError()
        }
    }

    inner class OnMatchStartedErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onMatchStartedError()
        }
    }

    /**
     * newRate is stored as nullable, so a null rate is replayed as null.
     */
    inner class OnRateChangedErrorCommand(val newRate: Float?) :
        ViewCommand<MatchWidthTeamStatisticsView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onRateChangedError(newRate)
        }
    }

    inner class ShowOddsDialogCommand(val coeffType: String, val model: PopularOddsModel) :
        ViewCommand<MatchWidthTeamStatisticsView>("showOddsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.showOddsDialog(coeffType, model)
        }
    }

    /**
     * AddToEndSingleStrategy matches commands by class, so each new SetEmptyVisibleCommand removes
     * the previous one before it is appended.
     */
    inner class SetEmptyVisibleCommand(val visible: Boolean) :
        ViewCommand<MatchWidthTeamStatisticsView>("setEmptyVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.setEmptyVisible(visible)
        }
    }

    inner class HideProgressCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.showProgress()
        }
    }

    inner class ShowVerificationCommand :
        ViewCommand<MatchWidthTeamStatisticsView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.showVerification()
        }
    }

    /**
     * The command holds the ad model until it is applied, so an ad requested while no view is
     * attached is shown once on the next attach.
     */
    inner class ShowBetDialogClosedAdCommand(val adModel: AdsModel) :
        ViewCommand<MatchWidthTeamStatisticsView>(
            "showBetDialogClosedAd",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.showBetDialogClosedAd(adModel)
        }
    }

    inner class OnPlacedBetCommand(val model: PlacedBetStateModel) :
        ViewCommand<MatchWidthTeamStatisticsView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onPlacedBet(model)
        }
    }

    inner class OnMatchWidthTeamStatisticsConnectionErrorCommand :
        ViewCommand<MatchWidthTeamStatisticsView>(
            "onMatchWidthTeamStatisticsConnectionError",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onMatchWidthTeamStatisticsConnectionError()
        }
    }

    /**
     * Replay passes the view the same list object that the presenter supplied to onStatistic.
     */
    inner class OnStatisticCommand(val models: List<DisplayableItem>) : ViewCommand<MatchWidthTeamStatisticsView>("onStatistic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchWidthTeamStatisticsView) {
            view.onStatistic(models)
        }
    }
}
