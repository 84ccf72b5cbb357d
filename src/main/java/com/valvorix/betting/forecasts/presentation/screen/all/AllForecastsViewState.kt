/*
 * Buffers and forwards every command for the all-forecasts screen so that a presenter can call the
 * view whether or not one is attached. Each override wraps its arguments in a command object,
 * hands it to the Moxy command queue, delivers it to each attached view, and then lets the queue
 * run its after-delivery step. The strategy named in each command decides what the queue keeps.
 * One-execution commands wait only until a view has seen them once, while add-to-end-single
 * commands stay and replace older ones of the same kind, so a newly attached view gets the latest
 * screen state replayed from the queue.
 */
package com.valvorix.betting.forecasts.presentation.screen.all

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands between the presenter and any number of attached views; the presenter calls these
 * methods, and Moxy replays queued commands through each command's apply when a view attaches.
 */
class `AllForecastsView$$State` : MvpViewState<AllForecastsView>(), AllForecastsView {
    /**
     * Each method follows the same order: queue the command first, stop if no view is attached,
     * otherwise deliver and finish. Queuing before the view check is what keeps a command pending
     * while the screen is detached.
     */
    override fun onGetMoreForecastError() {
        val cmd = OnGetMoreForecastErrorCommand()
        this.viewCommands.beforeApply(cmd)
        // Returning here skips afterApply, so a one-execution command stays queued and is applied
        // once when a view next attaches.
        if (this.hasNotView()) {
            return
        }
        // Several views can be attached at once, and each receives the same call with the same
        // arguments.
        for (view in this.views) {
            view.onGetMoreForecastError()
        }
        // For a one-execution strategy this removes the command after delivery, so a view attached
        // later does not see the error again.
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Delivered once, like the other error notices; if no view is attached it waits in the queue
     * for the next one.
     */
    override fun onForecastListConnectionError() {
        val cmd = OnForecastListConnectionErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onForecastListConnectionError()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * With add-to-end-single, a new call replaces the older queued command, so only the latest
     * value is replayed: calling with false and then true leaves a reattached view receiving only
     * true.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        val cmd = SetRefreshEnabledCommand(enabled)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.setRefreshEnabled(enabled)
        }
        // This strategy does nothing after delivery, so the command stays queued and is replayed
        // on every later attach.
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Delivered at most once to the attached views; if the screen is detached, the ad is tracked
     * once when a view next attaches.
     */
    override fun trackAdShown(ad: AdsModel) {
        val cmd = TrackAdShownCommand(ad)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.trackAdShown(ad)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * One-execution, so once an attached view has received the type, a view that attaches later
     * does not get it replayed.
     */
    override fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType) {
        val cmd = SetAnalyticsScreenTypeCommand(analyticsFeedType)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.setAnalyticsScreenType(analyticsFeedType)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Kept in the queue after delivery, so a recreated view is set back to the last selected feed
     * type.
     */
    override fun setFeedType(selectedFeedType: FeedType) {
        val cmd = SetFeedTypeCommand(selectedFeedType)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.setFeedType(selectedFeedType)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Uses the same tag as newForecastsListData, and tag strategy replaces any queued command with
     * that tag. After setForecastsListData(a, true) then newForecastsListData(b), only b is
     * replayed.
     */
    override fun setForecastsListData(
        forecastsData: List<DisplayableItem>,
        withClearScrollListener: Boolean,
    ) {
        // Both arguments are stored in the command, so a replay repeats this exact call, including
        // the scroll-listener flag.
        val cmd = SetForecastsListDataCommand(forecastsData, withClearScrollListener)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Replaces a queued setForecastsListData command as well as an older call of this method,
     * because both use one tag.
     */
    override fun newForecastsListData(forecastsData: List<DisplayableItem>) {
        val cmd = NewForecastsListDataCommand(forecastsData)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.newForecastsListData(forecastsData)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * The ad and the rate-app flag travel together in one command, so a replay delivers them as a
     * pair.
     */
    override fun onPlacedBet(
        ad: AdsModel,
        needShowRateApp: Boolean,
    ) {
        val cmd = OnPlacedBetCommand(ad, needShowRateApp)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onPlacedBet(ad, needShowRateApp)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Success and failure of a complaint are both one-time notices and are not replayed after they
     * are shown.
     */
    override fun onComplaintSuccess() {
        val cmd = OnComplaintSuccessCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onComplaintSuccess()
        }
        this.viewCommands.afterApply(cmd)
    }

    override fun onComplaintConnectionError() {
        val cmd = OnComplaintConnectionErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onComplaintConnectionError()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * If no view is attached, verification is shown once on the next attach and then removed from
     * the queue.
     */
    override fun showVerification() {
        val cmd = ShowVerificationCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.showVerification()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * The forecast model is held in the command until delivery, so a delayed dialog opens for the
     * forecast given here.
     */
    override fun showComplaintDialog(model: ForecastModel) {
        val cmd = ShowComplaintDialogCommand(model)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.showComplaintDialog(model)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Delivered once with the ad passed here.
     */
    override fun showBetDialogClosedAd(adsModel: AdsModel) {
        val cmd = ShowBetDialogClosedAdCommand(adsModel)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.showBetDialogClosedAd(adsModel)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * The ids passed here are delivered once; a view attaching later does not report them again.
     */
    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        val cmd = SendForecastsShownAnalyticsCommand(forecastIds)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.sendForecastsShownAnalytics(forecastIds)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Takes no arguments, so each call queues a separate one-execution command.
     */
    override fun sendGameWidgetShownAnalytics() {
        val cmd = SendGameWidgetShownAnalyticsCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.sendGameWidgetShownAnalytics()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * A null rate is passed through to the view as null.
     */
    override fun onRateChangedError(newRate: Float?) {
        val cmd = OnRateChangedErrorCommand(newRate)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onRateChangedError(newRate)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * The match-state, connection, money and limit errors below all follow the one-execution path,
     * each waiting in the queue only until a view has received it once.
     */
    override fun onMatchStartedError() {
        val cmd = OnMatchStartedErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onMatchStartedError()
        }
        this.viewCommands.afterApply(cmd)
    }

    override fun onMatchFinishedError() {
        val cmd = OnMatchFinishedErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onMatchFinishedError()
        }
        this.viewCommands.afterApply(cmd)
    }

    override fun onBetPlaceConnectionError() {
        val cmd = OnBetPlaceConnectionErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onBetPlaceConnectionError()
        }
        this.viewCommands.afterApply(cmd)
    }

    override fun onMoneyError() {
        val cmd = OnMoneyErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onMoneyError()
        }
        this.viewCommands.afterApply(cmd)
    }

    override fun onBetLimitError() {
        val cmd = OnBetLimitErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onBetLimitError()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * The ban text is handed to the view unchanged; no formatting or parsing happens here.
     */
    override fun showUserBanned(banUntil: String) {
        val cmd = ShowUserBannedCommand(banUntil)
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.showUserBanned(banUntil)
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * One-time notice for an error with no specific handler of its own.
     */
    override fun onInnerError() {
        val cmd = OnInnerErrorCommand()
        this.viewCommands.beforeApply(cmd)
        if (this.hasNotView()) {
            return
        }
        for (view in this.views) {
            view.onInnerError()
        }
        this.viewCommands.afterApply(cmd)
    }

    /**
     * Each command pairs a tag string with a strategy class; apply is what Moxy calls when it
     * replays the queued command to a newly attached view.
     */
    inner class OnGetMoreForecastErrorCommand : ViewCommand<AllForecastsView>(
        "onGetMoreForecastError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onGetMoreForecastError()
        }
    }

    inner class OnForecastListConnectionErrorCommand : ViewCommand<AllForecastsView>(
        "onForecastListConnectionError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onForecastListConnectionError()
        }
    }

    /**
     * The flag is kept so that a replay restores the same refresh state.
     */
    inner class SetRefreshEnabledCommand(val enabled: Boolean) : ViewCommand<AllForecastsView>(
        "setRefreshEnabled", AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.setRefreshEnabled(enabled)
        }
    }

    /**
     * Keeps the ad until the command is applied to a view.
     */
    inner class TrackAdShownCommand(val adsModel: AdsModel) : ViewCommand<AllForecastsView>(
        "trackAdShown", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.trackAdShown(adsModel)
        }
    }

    /**
     * The tag passed to the constructor is the method name, as in most commands here.
     */
    inner class SetAnalyticsScreenTypeCommand(val analyticsFeedType: AnalyticsFeedType) : ViewCommand<AllForecastsView>(
        "setAnalyticsScreenType", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.setAnalyticsScreenType(analyticsFeedType)
        }
    }

    /**
     * Add-to-end-single keeps only the newest command of this kind in the queue.
     */
    inner class SetFeedTypeCommand(val selectedFeedType: FeedType) : ViewCommand<AllForecastsView>(
        "setFeedType", AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.setFeedType(selectedFeedType)
        }
    }

    /**
     * The tag matches NewForecastsListDataCommand, which is why the two replace each other in the
     * queue.
     */
    inner class SetForecastsListDataCommand(
        val forecastsData: List<DisplayableItem>,
        val withClearScrollListener: Boolean,
    ) : ViewCommand<AllForecastsView>(
        "set data tag", AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.setForecastsListData(forecastsData, withClearScrollListener)
        }
    }

    /**
     * Carries only the list; applying it calls newForecastsListData, not setForecastsListData, so
     * the view decides how each arrives.
     */
    inner class NewForecastsListDataCommand(
        val forecastsData: List<DisplayableItem>,
    ) : ViewCommand<AllForecastsView>(
        "set data tag", AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.newForecastsListData(forecastsData)
        }
    }

    /**
     * Holds both arguments so a delayed delivery matches the original call.
     */
    inner class OnPlacedBetCommand(
        val ad: AdsModel,
        val needShowRateApp: Boolean,
    ) : ViewCommand<AllForecastsView>(
        "onPlacedBet", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onPlacedBet(ad, needShowRateApp)
        }
    }

    inner class OnComplaintSuccessCommand : ViewCommand<AllForecastsView>(
        "onComplaintSuccess", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onComplaintSuccess()
        }
    }

    inner class OnComplaintConnectionErrorCommand : ViewCommand<AllForecastsView>(
        "onComplaintConnectionError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onComplaintConnectionError()
        }
    }

    inner class ShowVerificationCommand : ViewCommand<AllForecastsView>(
        "showVerification", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.showVerification()
        }
    }

    /**
     * Keeps the forecast model for a dialog delivered after attach.
     */
    inner class ShowComplaintDialogCommand(val model: ForecastModel) : ViewCommand<AllForecastsView>(
        "showComplaintDialog", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.showComplaintDialog(model)
        }
    }

    inner class ShowBetDialogClosedAdCommand(val adsModel: AdsModel) : ViewCommand<AllForecastsView>(
        "showBetDialogClosedAd", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.showBetDialogClosedAd(adsModel)
        }
    }

    /**
     * The id list kept here is the one the view receives.
     */
    inner class SendForecastsShownAnalyticsCommand(
        val forecastIds: List<String>,
    ) : ViewCommand<AllForecastsView>(
        "sendForecastsShownAnalytics", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.sendForecastsShownAnalytics(forecastIds)
        }
    }

    inner class SendGameWidgetShownAnalyticsCommand : ViewCommand<AllForecastsView>(
        "sendGameWidgetShownAnalytics", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.sendGameWidgetShownAnalytics()
        }
    }

    /**
     * The field is nullable, so a null rate survives queuing.
     */
    inner class OnRateChangedErrorCommand(val newRate: Float?) : ViewCommand<AllForecastsView>(
        "onRateChangedError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onRateChangedError(newRate)
        }
    }

    inner class OnMatchStartedErrorCommand : ViewCommand<AllForecastsView>(
        "onMatchStartedError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onMatchStartedError()
        }
    }

    inner class OnMatchFinishedErrorCommand : ViewCommand<AllForecastsView>(
        "onMatchFinishedError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onMatchFinishedError()
        }
    }

    inner class OnBetPlaceConnectionErrorCommand : ViewCommand<AllForecastsView>(
        "onBetPlaceConnectionError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onBetPlaceConnectionError()
        }
    }

    inner class OnMoneyErrorCommand : ViewCommand<AllForecastsView>(
        "onMoneyError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onMoneyError()
        }
    }

    inner class OnBetLimitErrorCommand : ViewCommand<AllForecastsView>(
        "onBetLimitError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onBetLimitError()
        }
    }

    /**
     * Stores the ban text for delivery once.
     */
    inner class ShowUserBannedCommand(
        val banUntil: String,
    ) : ViewCommand<AllForecastsView>(
        "showUserBanned", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.showUserBanned(banUntil)
        }
    }

    /**
     * Like every one-execution command here, it is dropped from the queue after its single
     * delivery.
     */
    inner class OnInnerErrorCommand : ViewCommand<AllForecastsView>(
        "onInnerError", OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: AllForecastsView) {
            view.onInnerError()
        }
    }
}
