/*
 * Records and forwards every MatchForecastsListView call, so that a view attached later, or
 * attached again, still receives the calls it missed. Each method wraps its arguments in an inner
 * command and hands it to viewCommands.beforeApply, where the strategy named by the command edits
 * the queue. It then calls every attached view directly and finishes with afterApply. State calls
 * (refresh flag, hiding the error, list data) use strategies that keep only the newest copy. Event
 * calls use OneExecutionStateStrategy, which drops a command once it has been delivered. The queue
 * and the views set come from MvpViewState and are shared by all methods, and each method must
 * keep the order beforeApply, delivery, afterApply.
 */
package com.valvorix.betting.forecasts.presentation.screen.match

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter talks to this object exactly as it would to
 * a real view.
 */
class `MatchForecastsListView$$State` : MvpViewState<MatchForecastsListView>(), MatchForecastsListView {

    /**
     * AddToEndSingleStrategy removes any older SetRefreshEnabledCommand before queuing this one.
     * For example, true then false sent while no view is attached replays as just false.
     */
    inner class SetRefreshEnabledCommand(val enabled: Boolean) :
        ViewCommand<MatchForecastsListView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.setRefreshEnabled(enabled)
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        // beforeApply runs before the view check, so the command is queued even when no view
        // exists; that queued copy is what gets applied to a view when one attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays in the queue; for one-shot
        // commands this is what keeps an event from being lost while no view is attached.
        if (hasNotView()) return
        // Attached views are called directly rather than through apply; apply is used only when
        // queued commands are replayed.
        for (view in views) {
            view.setRefreshEnabled(enabled)
        }

        // For AddToEndSingleStrategy, afterApply leaves the queue unchanged, so the last flag
        // stays stored for later views.
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply. The
     * error is therefore shown at most once: either right away, or once when the next view
     * attaches.
     */
    inner class OnLoadMoreErrorCommand : ViewCommand<MatchForecastsListView>("onLoadMoreError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onLoadMoreError()
        }
    }

    override fun onLoadMoreError() {
        val command = OnLoadMoreErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onLoadMoreError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, but AddToEndSingleStrategy still keeps a single copy. Five hide calls
     * made while no view is attached replay as one call.
     */
    inner class HideErrorCommand : ViewCommand<MatchForecastsListView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.hideError()
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.hideError()
        }

        viewCommands.afterApply(command)
    }

    inner class TrackAdShownCommand(val adsModel: AdsModel) :
        ViewCommand<MatchForecastsListView>("trackAdShown", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.trackAdShown(adsModel)
        }
    }

    /**
     * The loop calls trackAdShown on each attached view, so with two views attached one call is
     * tracked twice.
     */
    override fun trackAdShown(adsModel: AdsModel) {
        val command = TrackAdShownCommand(adsModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.trackAdShown(adsModel)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the fixed tag "set data tag" with AddToEndSingleTagStrategy, which removes every queued
     * command carrying that tag before adding this one. Three list updates made while no view is
     * attached replay as only the third list with its flag.
     */
    inner class SetForecastsListDataCommand(
        val forecastsData: List<DisplayableItem>,
        val withClearScrollListener: Boolean,
    ) : ViewCommand<MatchForecastsListView>("set data tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
    }

    /**
     * Inherited from the base interface. Unlike the event methods here, its command stays queued
     * after delivery, so a newly attached view redraws the list from it.
     */
    override fun setForecastsListData(forecastsData: List<DisplayableItem>, withClearScrollListener: Boolean) {
        val command = SetForecastsListDataCommand(forecastsData, withClearScrollListener)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the ad and the rate-app flag in one command, so a replay delivers both together in the
     * same argument order as the live call.
     */
    inner class OnPlacedBetCommand(
        val ad: AdsModel,
        val needShowRateApp: Boolean,
    ) :
        ViewCommand<MatchForecastsListView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onPlacedBet(ad, needShowRateApp)
        }
    }

    /**
     * A one-shot event: with no view attached, the bet result waits in the queue, is delivered
     * once when a view attaches, and is then removed.
     */
    override fun onPlacedBet(ad: AdsModel, needShowRateApp: Boolean) {
        val command = OnPlacedBetCommand(ad, needShowRateApp)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onPlacedBet(ad, needShowRateApp)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each call queues its own instance and nothing is merged, so two successes reported while no
     * view is attached replay as two calls.
     */
    inner class OnComplaintSuccessCommand : ViewCommand<MatchForecastsListView>("onComplaintSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onComplaintSuccess()
        }
    }

    override fun onComplaintSuccess() {
        val command = OnComplaintSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onComplaintSuccess()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A separate class from the success command, so both can wait in the queue together and replay
     * in the order they were issued.
     */
    inner class OnComplaintConnectionErrorCommand : ViewCommand<MatchForecastsListView>("onComplaintConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onComplaintConnectionError()
        }
    }

    override fun onComplaintConnectionError() {
        val command = OnComplaintConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onComplaintConnectionError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replayed only once, so the verification prompt is not reopened every time a view attaches
     * later.
     */
    inner class ShowVerificationCommand : ViewCommand<MatchForecastsListView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.showVerification()
        }
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showVerification()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the ForecastModel, so a delayed replay opens the dialog for the same forecast that
     * was passed in.
     */
    inner class ShowComplaintDialogCommand(val model: ForecastModel) :
        ViewCommand<MatchForecastsListView>("showComplaintDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.showComplaintDialog(model)
        }
    }

    override fun showComplaintDialog(model: ForecastModel) {
        val command = ShowComplaintDialogCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showComplaintDialog(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot, so the ad after the bet dialog closes is shown once and is not queued again after
     * delivery.
     */
    inner class ShowBetDialogClosedAdCommand(val adsModel: AdsModel) :
        ViewCommand<MatchForecastsListView>("showBetDialogClosedAd", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.showBetDialogClosedAd(adsModel)
        }
    }

    override fun showBetDialogClosedAd(adsModel: AdsModel) {
        val command = ShowBetDialogClosedAdCommand(adsModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showBetDialogClosedAd(adsModel)
        }

        viewCommands.afterApply(command)
    }

    /**
     * An empty id list is still queued and forwarded; nothing here filters or merges lists between
     * calls.
     */
    inner class SendForecastsShownAnalyticsCommand(val forecastIds: List<String>) :
        ViewCommand<MatchForecastsListView>("sendForecastsShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.sendForecastsShownAnalytics(forecastIds)
        }
    }

    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        val command = SendForecastsShownAnalyticsCommand(forecastIds)
        viewCommands.beforeApply(command)

        // With no view attached, the ids are held and sent once, when a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.sendForecastsShownAnalytics(forecastIds)
        }

        viewCommands.afterApply(command)
    }

    inner class SendGameWidgetShownAnalyticsCommand : ViewCommand<MatchForecastsListView>("sendGameWidgetShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.sendGameWidgetShownAnalytics()
        }
    }

    override fun sendGameWidgetShownAnalytics() {
        val command = SendGameWidgetShownAnalyticsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.sendGameWidgetShownAnalytics()
        }

        viewCommands.afterApply(command)
    }

    /**
     * newRate may be null and is passed through unchanged; the command does not read or check it.
     */
    inner class OnRateChangedErrorCommand(val newRate: Float?) : ViewCommand<MatchForecastsListView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onRateChangedError(newRate)
        }
    }

    override fun onRateChangedError(newRate: Float?) {
        val command = OnRateChangedErrorCommand(newRate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onRateChangedError(newRate)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The match-started and match-finished errors have separate classes, so neither replaces the
     * other while both wait in the queue.
     */
    inner class OnMatchStartedErrorCommand : ViewCommand<MatchForecastsListView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onMatchStartedError()
        }
    }

    override fun onMatchStartedError() {
        val command = OnMatchStartedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onMatchStartedError()
        }

        viewCommands.afterApply(command)
    }

    inner class OnMatchFinishedErrorCommand : ViewCommand<MatchForecastsListView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onMatchFinishedError()
        }
    }

    override fun onMatchFinishedError() {
        val command = OnMatchFinishedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onMatchFinishedError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the money, limit and inner errors below, this is one-shot: the failure is reported once
     * and not repeated when a view attaches again.
     */
    inner class OnBetPlaceConnectionErrorCommand : ViewCommand<MatchForecastsListView>("onBetPlaceConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onBetPlaceConnectionError()
        }
    }

    override fun onBetPlaceConnectionError() {
        val command = OnBetPlaceConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onBetPlaceConnectionError()
        }

        viewCommands.afterApply(command)
    }

    inner class OnMoneyErrorCommand : ViewCommand<MatchForecastsListView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onMoneyError()
        }
    }

    override fun onMoneyError() {
        val command = OnMoneyErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onMoneyError()
        }

        viewCommands.afterApply(command)
    }

    inner class OnBetLimitErrorCommand : ViewCommand<MatchForecastsListView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onBetLimitError()
        }
    }

    override fun onBetLimitError() {
        val command = OnBetLimitErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onBetLimitError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * banUntil is a String forwarded exactly as received; no parsing or formatting happens at this
     * layer.
     */
    inner class ShowUserBannedCommand(val banUntil: String) : ViewCommand<MatchForecastsListView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.showUserBanned(banUntil)
        }
    }

    override fun showUserBanned(banUntil: String) {
        val command = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showUserBanned(banUntil)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Its tag "onInnerError" matches the method name, as with every command here except the
     * list-data command.
     */
    inner class OnInnerErrorCommand : ViewCommand<MatchForecastsListView>("onInnerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchForecastsListView) {
            view.onInnerError()
        }
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onInnerError()
        }

        // afterApply removes this delivered command, so it cannot be replayed to a view that
        // attaches later.
        viewCommands.afterApply(command)
    }
}
