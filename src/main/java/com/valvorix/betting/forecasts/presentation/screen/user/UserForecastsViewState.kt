/*
 * Queues and relays every UserForecastsView call for Moxy. Each overridden method wraps its
 * arguments in an inner ViewCommand and hands it to viewCommands so its strategy can record it. It
 * then calls the method directly on each attached view and finishes with afterApply. With no view
 * attached, the method returns right after beforeApply, so the command waits in the queue and
 * reaches a view through apply once one attaches. Commands with OneExecutionStateStrategy are
 * dropped after one delivery, while the AddToEndSingle ones keep only their latest call for
 * replay.
 */
package com.valvorix.betting.forecasts.presentation.screen.user

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy finds the view state by the "$$State" suffix of the view's name
class `UserForecastsView$$State` : MvpViewState<UserForecastsView>(), UserForecastsView {

    /**
     * Carries no arguments. Moxy uses apply when it replays the queued command to a view that
     * attached after the call, while the override below calls views that are already attached
     * directly.
     */
    inner class OnForecastListConnectionErrorCommand :
        ViewCommand<UserForecastsView>("onForecastListConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.onForecastListConnectionError()
        }
    }

    override fun onForecastListConnectionError() {
        val command = OnForecastListConnectionErrorCommand()
        // beforeApply runs first so the strategy records the command even when no view is attached
        // yet. Moving it after the hasNotView check would lose any call made while the screen is
        // detached.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, so a one-execution command stays queued
        // until a view attaches and receives it through apply.
        if (hasNotView()) return
        for (view in views) {
            view.onForecastListConnectionError()
        }
        // Under OneExecutionStateStrategy this removes the command once the attached views have
        // seen it, so a view that attaches later does not get the same error again.
        viewCommands.afterApply(command)
    }

    /**
     * The enabled flag is stored on the command so that a replay gives a later view the same value
     * the live views got.
     */
    inner class SetRefreshEnabledCommand(val enabled: Boolean) :
        ViewCommand<UserForecastsView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.setRefreshEnabled(enabled)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest SetRefreshEnabledCommand in the queue. For
     * example, setRefreshEnabled(false) followed by setRefreshEnabled(true) while detached leaves
     * just true for the view that attaches.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setRefreshEnabled(enabled)
        }
        // Unlike the one-execution commands, afterApply leaves this command queued, so every view
        // that attaches later is restored to the last enabled state.
        viewCommands.afterApply(command)
    }

    /**
     * Follows the same one-execution pattern as OnForecastListConnectionErrorCommand, with no
     * arguments.
     */
    inner class OnLoadMoreErrorCommand :
        ViewCommand<UserForecastsView>("onLoadMoreError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
     * The nullable feed type is passed through unchanged, null included. Because the command is
     * one-execution, a view that attaches after delivery does not receive it.
     */
    inner class SetAnalyticsScreenTypeCommand(val analyticsFeedType: AnalyticsFeedType?) :
        ViewCommand<UserForecastsView>("setAnalyticsScreenType", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.setAnalyticsScreenType(analyticsFeedType)
        }
    }

    override fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType?) {
        val command = SetAnalyticsScreenTypeCommand(analyticsFeedType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setAnalyticsScreenType(analyticsFeedType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both arguments are kept so a replay calls setForecastsListData with the same list and flag
     * as the live call. The tag "set data tag" drives AddToEndSingleTagStrategy: any queued
     * command with that tag is removed before this one is added, so two calls while detached leave
     * only the second list to replay.
     */
    inner class SetForecastsListDataCommand(
        val forecastsData: List<DisplayableItem>,
        val withClearScrollListener: Boolean
    ) :
        ViewCommand<UserForecastsView>("set data tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
    }

    override fun setForecastsListData(
        forecastsData: List<DisplayableItem>,
        withClearScrollListener: Boolean
    ) {
        // Among the commands here only this one uses that tag, so each call replaces the
        // previously queued data command.
        val command = SetForecastsListDataCommand(forecastsData, withClearScrollListener)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
        // afterApply keeps the command queued, so a view that attaches later gets the newest list,
        // not the lists passed in between.
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the AdsModel and the needShowRateApp flag so a replay can reach a view that was
     * detached when the call was made.
     */
    inner class OnPlacedBetCommand(val ad: AdsModel, val needShowRateApp: Boolean) :
        ViewCommand<UserForecastsView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.onPlacedBet(ad, needShowRateApp)
        }
    }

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
     * This command and every command after it, up to OnInnerErrorCommand, repeat the one-execution
     * pattern. They differ only in name and arguments.
     */
    inner class OnComplaintSuccessCommand :
        ViewCommand<UserForecastsView>("onComplaintSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnComplaintConnectionErrorCommand :
        ViewCommand<UserForecastsView>("onComplaintConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class ShowVerificationCommand :
        ViewCommand<UserForecastsView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
     * The ForecastModel is held by the command until it is applied, so a dialog request made while
     * detached is delivered with that same forecast when a view attaches.
     */
    inner class ShowComplaintDialogCommand(val model: ForecastModel) :
        ViewCommand<UserForecastsView>("showComplaintDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class ShowBetDialogClosedAdCommand(val adsModel: AdsModel) :
        ViewCommand<UserForecastsView>("showBetDialogClosedAd", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
     * The id list is passed as given. An empty list is still queued and delivered like any other.
     */
    inner class SendForecastsShownAnalyticsCommand(val forecastIds: List<String>) :
            ViewCommand<UserForecastsView>("sendForecastsShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.sendForecastsShownAnalytics(forecastIds)
        }
    }

    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        val command = SendForecastsShownAnalyticsCommand(forecastIds)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.sendForecastsShownAnalytics(forecastIds)
        }
        viewCommands.afterApply(command)
    }

    inner class SendGameWidgetShownAnalyticsCommand :
            ViewCommand<UserForecastsView>("sendGameWidgetShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
            view.sendGameWidgetShownAnalytics()
        }
    }

    /**
     * Takes no arguments, so every queued instance is identical. Calls made while detached are
     * each kept and delivered in order when a view attaches.
     */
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
     * newRate may be null and is delivered as null, since the command does not check it.
     */
    inner class OnRateChangedErrorCommand(val newRate: Float?) :
            ViewCommand<UserForecastsView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnMatchStartedErrorCommand :
            ViewCommand<UserForecastsView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnMatchFinishedErrorCommand :
            ViewCommand<UserForecastsView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnBetPlaceConnectionErrorCommand :
            ViewCommand<UserForecastsView>("onBetPlaceConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnMoneyErrorCommand :
            ViewCommand<UserForecastsView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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

    inner class OnBetLimitErrorCommand :
            ViewCommand<UserForecastsView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
     * banUntil is forwarded as the raw string the caller gave, with no parsing here.
     */
    inner class ShowUserBannedCommand(val banUntil: String) :
            ViewCommand<UserForecastsView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
     * Like the other one-execution commands, afterApply removes this one only when at least one
     * view has already received it directly.
     */
    inner class OnInnerErrorCommand :
            ViewCommand<UserForecastsView>("onInnerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserForecastsView) {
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
        viewCommands.afterApply(command)
    }
}
