/*
 * Records every command aimed at the odd-forecasts screen and forwards it, so a view that attaches
 * later still receives what it missed. Each override wraps its arguments in a command object and
 * hands it to the Moxy queue through beforeApply. If any view is attached, it then calls the same
 * method on each view and finishes with afterApply. The inner command classes store the arguments
 * and repeat the call through apply when the queue is replayed to a newly attached view. The
 * strategy class given to each command decides how long it stays queued: most run once, while the
 * list data and the refresh flag keep only their latest value.
 */
package com.valvorix.betting.forecasts.presentation.screen.odd

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy finds the view state by the "$$State" suffix, so the name must stay as it is
class `OddForecastsView$$State` : MvpViewState<OddForecastsView>(), OddForecastsView {
    /**
     * Queued under AddToEndSingleStrategy, so calling with false and then true while no view is
     * attached leaves only the true command, and the view that attaches next receives
     * setRefreshEnabled(true) once.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        // beforeApply must run before the attached check, because it is what stores the command
        // for a view that is not there yet.
        viewCommands.beforeApply(command)
        // With no view attached, the method stops here and afterApply is skipped, so the command
        // stays queued until the queue replays it to a view that attaches.
        if (hasNotView()) {
            return
        }
        // Every attached view receives the same call with the same arguments.
        for (view in views) {
            view.setRefreshEnabled(enabled)
        }
        // This runs only after at least one view has received the call, and it gives the strategy
        // the chance to drop or keep the command.
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: if this is called twice while no view is attached, both commands are queued,
     * the attaching view gets onLoadMoreError twice, and then both are removed.
     */
    override fun onLoadMoreError() {
        val command = OnLoadMoreErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onLoadMoreError()
        }
        // Under OneExecutionStateStrategy this removes the command, so a view recreated afterwards
        // does not show the load-more error again.
        viewCommands.afterApply(command)
    }

    /**
     * The command stores the list as given, without copying it here, and replays it together with
     * the scroll-listener flag.
     */
    override fun setForecastsListData(forecastDataList: List<DisplayableItem>, withClearScrollListener: Boolean) {
        // The command is grouped by its tag, not by its method, so a newer list replaces any list
        // command still queued and a reattached view is sent only the latest list.
        val command = SetForecastsListDataCommand(forecastDataList, withClearScrollListener)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setForecastsListData(forecastDataList, withClearScrollListener)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both the ad and the rate-app flag are captured, so a view attached later gets the same
     * values and then the command is dropped.
     */
    override fun onPlacedBet(ad: AdsModel, needShowRateApp: Boolean) {
        val command = OnPlacedBetCommand(ad, needShowRateApp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onPlacedBet(ad, needShowRateApp)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The complaint outcome is delivered once; a recreated view does not repeat the success
     * message.
     */
    override fun onComplaintSuccess() {
        val command = OnComplaintSuccessCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onComplaintSuccess()
        }
        viewCommands.afterApply(command)
    }

    override fun onComplaintConnectionError() {
        val command = OnComplaintConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onComplaintConnectionError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A verification request made while no view is attached is shown on the next attach, and only
     * then.
     */
    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showVerification()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The forecast model is kept in the command until it is applied, so a dialog asked for while
     * detached opens on the next attach with the same forecast.
     */
    override fun showComplaintDialog(forecastModel: ForecastModel) {
        val command = ShowComplaintDialogCommand(forecastModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showComplaintDialog(forecastModel)
        }
        viewCommands.afterApply(command)
    }

    override fun showBetDialogClosedAd(adsModel: AdsModel) {
        val command = ShowBetDialogClosedAdCommand(adsModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBetDialogClosedAd(adsModel)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution keeps the shown-forecasts analytics from being sent again each time the view
     * is recreated; the id list is stored as given.
     */
    override fun sendForecastsShownAnalytics(forecastsIds: List<String>) {
        val command = SendForecastsShownAnalyticsCommand(forecastsIds)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.sendForecastsShownAnalytics(forecastsIds)
        }
        viewCommands.afterApply(command)
    }

    override fun sendGameWidgetShownAnalytics() {
        val command = SendGameWidgetShownAnalyticsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.sendGameWidgetShownAnalytics()
        }
        viewCommands.afterApply(command)
    }

    /**
     * newKF may be null; the null is stored in the command and passed on unchanged on replay.
     */
    override fun onRateChangedError(newKF: Float?) {
        val command = OnRateChangedErrorCommand(newKF)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onRateChangedError(newKF)
        }
        viewCommands.afterApply(command)
    }

    override fun onMatchStartedError() {
        val command = OnMatchStartedErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onMatchStartedError()
        }
        viewCommands.afterApply(command)
    }

    override fun onMatchFinishedError() {
        val command = OnMatchFinishedErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onMatchFinishedError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each of the bet-placing errors below is its own command, so several different errors queued
     * while detached are all replayed, in call order, on attach.
     */
    override fun onBetPlaceConnectionError() {
        val command = OnBetPlaceConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onBetPlaceConnectionError()
        }
        viewCommands.afterApply(command)
    }

    override fun onMoneyError() {
        val command = OnMoneyErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onMoneyError()
        }
        viewCommands.afterApply(command)
    }

    override fun onBetLimitError() {
        val command = OnBetLimitErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onBetLimitError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * banUntil is passed through as an unparsed string.
     */
    override fun showUserBanned(banUntil: String) {
        val command = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUserBanned(banUntil)
        }
        viewCommands.afterApply(command)
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onInnerError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command uses its method name as the tag; apply repeats the matching view call
     * with the stored arguments when the queue replays it.
     */
    inner class OnInnerErrorCommand : ViewCommand<OddForecastsView>("onInnerError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onInnerError()
        }
    }

    inner class ShowUserBannedCommand(val banUntil: String) : ViewCommand<OddForecastsView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.showUserBanned(banUntil)
        }
    }

    inner class OnBetLimitErrorCommand : ViewCommand<OddForecastsView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onBetLimitError()
        }
    }

    inner class OnMoneyErrorCommand : ViewCommand<OddForecastsView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onMoneyError()
        }
    }

    inner class OnBetPlaceConnectionErrorCommand : ViewCommand<OddForecastsView>("onBetPlaceConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onBetPlaceConnectionError()
        }
    }

    inner class OnMatchFinishedErrorCommand : ViewCommand<OddForecastsView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onMatchFinishedError()
        }
    }

    inner class OnMatchStartedErrorCommand : ViewCommand<OddForecastsView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onMatchStartedError()
        }
    }

    /**
     * Holds a nullable value, so a replay can deliver null just as the direct call does.
     */
    inner class OnRateChangedErrorCommand(val newKF: Float?) : ViewCommand<OddForecastsView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onRateChangedError(newKF)
        }
    }

    inner class SendGameWidgetShownAnalyticsCommand : ViewCommand<OddForecastsView>("sendGameWidgetShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.sendGameWidgetShownAnalytics()
        }
    }

    /**
     * The ids stay in the command only until its first apply, after which the strategy removes it.
     */
    inner class SendForecastsShownAnalyticsCommand(val forecastsIds: List<String>) : ViewCommand<OddForecastsView>("sendForecastsShownAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.sendForecastsShownAnalytics(forecastsIds)
        }
    }

    inner class ShowBetDialogClosedAdCommand(val adsModel: AdsModel) : ViewCommand<OddForecastsView>("showBetDialogClosedAd", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.showBetDialogClosedAd(adsModel)
        }
    }

    inner class ShowComplaintDialogCommand(val forecastModel: ForecastModel) : ViewCommand<OddForecastsView>("showComplaintDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.showComplaintDialog(forecastModel)
        }
    }

    inner class ShowVerificationCommand : ViewCommand<OddForecastsView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.showVerification()
        }
    }

    inner class OnComplaintConnectionErrorCommand : ViewCommand<OddForecastsView>("onComplaintConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onComplaintConnectionError()
        }
    }

    inner class OnComplaintSuccessCommand : ViewCommand<OddForecastsView>("onComplaintSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onComplaintSuccess()
        }
    }

    /**
     * The only one-execution command with two stored values; both are replayed together.
     */
    inner class OnPlacedBetCommand(val ad: AdsModel, val needShowRateApp: Boolean) : ViewCommand<OddForecastsView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onPlacedBet(ad, needShowRateApp)
        }
    }

    /**
     * This is the only command whose tag is not its method name. AddToEndSingleTagStrategy removes
     * earlier queued commands with the same tag before adding this one, so at most one list
     * command is queued at any time.
     */
    inner class SetForecastsListDataCommand(
        val forecastsData: List<DisplayableItem>,
        val withClearScrollListener: Boolean
    ) : ViewCommand<OddForecastsView>("set data tag", AddToEndSingleTagStrategy::class.java) {
        /**
         * The stored flag is replayed along with the list, so a restored view handles its scroll
         * listener the same way as it did on the direct call.
         */
        override fun apply(view: OddForecastsView) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
    }

    inner class OnLoadMoreErrorCommand : ViewCommand<OddForecastsView>("onLoadMoreError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.onLoadMoreError()
        }
    }

    inner class SetRefreshEnabledCommand(val enabled: Boolean) : ViewCommand<OddForecastsView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OddForecastsView) {
            view.setRefreshEnabled(enabled)
        }
    }
}
