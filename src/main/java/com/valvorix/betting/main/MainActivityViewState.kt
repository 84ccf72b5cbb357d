/*
 * Implements the main view contract as a Moxy view state that sits between the presenter and any
 * attached views. Each contract method builds a command object that captures its arguments and
 * registers it with the command queue. It then calls every attached view directly and finally
 * tells the queue the command ran. Only the progress command uses add-to-end-single, so the latest
 * value survives for reattached views. All others use one-execution: they wait in the queue while
 * no view is attached and are removed once delivered. The nested command classes are what the
 * queue replays into a view that attaches later, through their apply methods.
 */
package com.valvorix.betting.main

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.stories.domain.model.Story
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy looks this class up by the "$$State" name
class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView {
    /**
     * Carries the progress flag. Under add-to-end-single, a newer command of this class replaces
     * the older one in the queue, so only the latest flag is replayed.
     */
    inner class SetProgressVisibleCommand constructor(@JvmField val visible: Boolean) :
        ViewCommand<MainActivityView>("setProgressVisible", AddToEndSingleStrategy::class.java) {
        /**
         * Used only when the queue replays the command into a view that attaches later; the direct
         * calls in the override below do not go through it.
         */
        override fun apply(mvpView: MainActivityView) {
            mvpView.setProgressVisible(visible)
        }
    }

    /**
     * Every override in this class follows the same order: register, stop if detached, call each
     * view, confirm. Changing that order changes what a later view receives.
     */
    override fun setProgressVisible(progressVisible: Boolean) {
        val command = SetProgressVisibleCommand(progressVisible)
        // Must run before the detached check, so the command is in the queue even when no view is
        // there to receive it now.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here and afterApply is skipped. The command
        // stays queued for the next view that attaches.
        if (hasNotView()) return
        // Every attached view gets the call, so two views bound to one presenter show the same
        // progress state.
        for (view in views) {
            view.setProgressVisible(progressVisible)
        }
        // For this strategy afterApply leaves the command in place, which is what lets a recreated
        // view restore the progress indicator.
        viewCommands.afterApply(command)
    }

    /**
     * Stores the profile id in a field named userId; the value is passed through unchanged.
     */
    inner class ShowProfileCommand constructor(@JvmField val userId: String) :
        ViewCommand<MainActivityView>("showProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showProfile(userId)
        }
    }

    override fun showProfile(profileId: String) {
        val command = ShowProfileCommand(profileId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showProfile(profileId)
        }
        // Under one-execution the command is removed here, so a view that attaches afterwards does
        // not open the same profile again.
        viewCommands.afterApply(command)
    }

    /**
     * Has no arguments, yet each call still queues its own instance. Two calls made while detached
     * mean the next view receives showAuth twice.
     */
    inner class ShowAuthCommand :
        ViewCommand<MainActivityView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showAuth()
        }
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showAuth()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps both lists as the same objects the caller passed, so changing them before replay
     * changes what the view later receives.
     */
    inner class SubscribeFromPopUpCommand constructor(@JvmField val followList: List<String>, @JvmField val unfollowList: List<String>) :
        ViewCommand<MainActivityView>("subscribeFromPopUp", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.subscribeFromPopUp(followList, unfollowList)
        }
    }

    override fun subscribeFromPopUp(followList: List<String>, unfollowList: List<String>) {
        val command = SubscribeFromPopUpCommand(followList, unfollowList)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.subscribeFromPopUp(followList, unfollowList)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the ad and the flag in the same order the interface declares them, and apply passes
     * them back in that order.
     */
    inner class OnShowAdCommand constructor(@JvmField val ad: AdsModel, @JvmField val needShowCentralGift: Boolean) :
        ViewCommand<MainActivityView>("onShowAd", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onShowAd(ad, needShowCentralGift)
        }
    }

    override fun onShowAd(ad: AdsModel, needShowCentralGift: Boolean) {
        val command = OnShowAdCommand(ad, needShowCentralGift)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onShowAd(ad, needShowCentralGift)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Delivered once, so the calendar prompt is not shown again after the view is recreated.
     */
    inner class ShowAddToCalendarTopMatchesCommand :
        ViewCommand<MainActivityView>("showAddToCalendarTopMatches", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showAddToCalendarTopMatches()
        }
    }

    override fun showAddToCalendarTopMatches() {
        val command = ShowAddToCalendarTopMatchesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showAddToCalendarTopMatches()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This full-screen ad notification and the one below have separate command classes, so each is
     * queued and removed on its own.
     */
    inner class OnFullScreenAdFoxAdNotificationCommand :
        ViewCommand<MainActivityView>("onFullScreenAdFoxAdNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onFullScreenAdFoxAdNotification()
        }
    }

    override fun onFullScreenAdFoxAdNotification() {
        val command = OnFullScreenAdFoxAdNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onFullScreenAdFoxAdNotification()
        }
        viewCommands.afterApply(command)
    }

    inner class OnFullScreenAdManagerNotificationCommand :
        ViewCommand<MainActivityView>("onFullScreenAdManagerNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onFullScreenAdManagerNotification()
        }
    }

    override fun onFullScreenAdManagerNotification() {
        val command = OnFullScreenAdManagerNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onFullScreenAdManagerNotification()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the Story to replay if the release-notes notification arrives while no view is
     * attached.
     */
    inner class OnReleaseNotesNotificationCommand constructor(@JvmField val model: Story) :
        ViewCommand<MainActivityView>("onReleaseNotesNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onReleaseNotesNotification(model)
        }
    }

    override fun onReleaseNotesNotification(story: Story) {
        val command = OnReleaseNotesNotificationCommand(story)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onReleaseNotesNotification(story)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays the same top-users list object to whichever view attaches next.
     */
    inner class OnSubscribeTopUsersNotificationCommand constructor(@JvmField val list: List<TopRankingUserModel>) :
        ViewCommand<MainActivityView>("onSubscribeTopUsersNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onSubscribeTopUsersNotification(list)
        }
    }

    override fun onSubscribeTopUsersNotification(list: List<TopRankingUserModel>) {
        val command = OnSubscribeTopUsersNotificationCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onSubscribeTopUsersNotification(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The bonus list and day index travel together. For example, a list with day 3 reaches the
     * view as exactly that pair, in that order.
     */
    inner class OnDailyBonusNotificationCommand constructor(
        @JvmField val list: List<SponsorDailyPrizeModel>, @JvmField val currentDay: Int
    ) : ViewCommand<MainActivityView>("onDailyBonusNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onDailyBonusNotification(list, currentDay)
        }
    }

    override fun onDailyBonusNotification(list: List<SponsorDailyPrizeModel>, currentDay: Int) {
        val command = OnDailyBonusNotificationCommand(list, currentDay)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onDailyBonusNotification(list, currentDay)
        }
        viewCommands.afterApply(command)
    }

    /**
     * An argument-free refund notification, distinct from onRefund and onRefundError further down;
     * each has its own queue entry.
     */
    inner class OnRefundNotificationCommand :
        ViewCommand<MainActivityView>("onRefundNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onRefundNotification()
        }
    }

    override fun onRefundNotification() {
        val command = OnRefundNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onRefundNotification()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The language string is stored as given; no check on it happens in this class.
     */
    inner class ShowChangeRateTypeDialogCommand constructor(@JvmField val selectedLanguage: String) :
        ViewCommand<MainActivityView>("showChangeRateTypeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showChangeRateTypeDialog(selectedLanguage)
        }
    }

    override fun showChangeRateTypeDialog(selectedLanguage: String) {
        val command = ShowChangeRateTypeDialogCommand(selectedLanguage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showChangeRateTypeDialog(selectedLanguage)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The field is named newLanguage while the interface parameter is selectedLanguage; the value
     * passes through unchanged.
     */
    inner class ShowRestartDialogAfterSelectedRuLocaleCommand constructor(@JvmField val newLanguage: String) :
        ViewCommand<MainActivityView>("showRestartDialogAfterSelectedRuLocale", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showRestartDialogAfterSelectedRuLocale(newLanguage)
        }
    }

    override fun showRestartDialogAfterSelectedRuLocale(newLanguage: String) {
        val command = ShowRestartDialogAfterSelectedRuLocaleCommand(newLanguage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showRestartDialogAfterSelectedRuLocale(newLanguage)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued like the rest while detached, so a restart requested between views happens when the
     * next view attaches.
     */
    inner class KillAppAndRestartCommand :
        ViewCommand<MainActivityView>("killAppAndRestart", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.killAppAndRestart()
        }
    }

    override fun killAppAndRestart() {
        val command = KillAppAndRestartCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.killAppAndRestart()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Language and analytics call, queued and delivered once like the other language commands.
     */
    inner class SetLanguageAndSendAnalitycsCommand constructor(@JvmField val selectedLanguage: String) :
        ViewCommand<MainActivityView>("setLanguageAndSendAnalitycs", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.setLanguageAndSendAnalitycs(selectedLanguage)
        }
    }

    override fun setLanguageAndSendAnalitycs(selectedLanguage: String) {
        val command = SetLanguageAndSendAnalitycsCommand(selectedLanguage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.setLanguageAndSendAnalitycs(selectedLanguage)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Three values kept in declaration order. Two of them are strings, so apply must pass them in
     * this same order or they would swap without a type error.
     */
    inner class ShowRestartDialogAfterNeededRestartChangesCommand constructor(
        @JvmField val coeffTypeChange: Boolean,
        @JvmField val coeffType: String,
        @JvmField val selectedLanguage: String
    ) : ViewCommand<MainActivityView>("showRestartDialogAfterNeededRestartChanges", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showRestartDialogAfterNeededRestartChanges(coeffTypeChange, coeffType, selectedLanguage)
        }
    }

    override fun showRestartDialogAfterNeededRestartChanges(coeffTypeChange: Boolean, coeffType: String, selectedLanguage: String) {
        val command = ShowRestartDialogAfterNeededRestartChangesCommand(coeffTypeChange, coeffType, selectedLanguage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showRestartDialogAfterNeededRestartChanges(coeffTypeChange, coeffType, selectedLanguage)
        }
        viewCommands.afterApply(command)
    }

    //notifications
    inner class OnRefundCommand constructor(@JvmField val model: ProfileExtendedModel) :
        ViewCommand<MainActivityView>("onRefund", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onRefund(model)
        }
    }

    /**
     * Receives the profile model; the command holds the same object until a view takes it.
     */
    override fun onRefund(model: ProfileExtendedModel) {
        val command = OnRefundCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onRefund(model)
        }
        viewCommands.afterApply(command)
    }

    inner class OnRefundErrorCommand :
        ViewCommand<MainActivityView>("onRefundError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onRefundError()
        }
    }

    /**
     * Error counterpart of onRefund, with no payload.
     */
    override fun onRefundError() {
        val command = OnRefundErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onRefundError()
        }
        viewCommands.afterApply(command)
    }

    inner class OnChangeLangNotificationCommand :
        ViewCommand<MainActivityView>("onChangeLangNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onChangeLangNotification()
        }
    }

    /**
     * Has no arguments; each call queues its own entry while detached.
     */
    override fun onChangeLangNotification() {
        val command = OnChangeLangNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onChangeLangNotification()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The blocker and ordinary system notifications both carry a NotificationModel but use
     * different command classes, so the view receives them through different methods.
     */
    inner class OnSystemBlockerNotificationCommand constructor(@JvmField val model: NotificationModel) :
        ViewCommand<MainActivityView>("onSystemBlockerNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onSystemBlockerNotification(model)
        }
    }

    override fun onSystemBlockerNotification(notificationModel: NotificationModel) {
        val command = OnSystemBlockerNotificationCommand(notificationModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onSystemBlockerNotification(notificationModel)
        }
        viewCommands.afterApply(command)
    }

    inner class OnSystemNotificationCommand constructor(@JvmField val model: NotificationModel) :
        ViewCommand<MainActivityView>("onSystemNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onSystemNotification(model)
        }
    }

    override fun onSystemNotification(notificationModel: NotificationModel) {
        val command = OnSystemNotificationCommand(notificationModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onSystemNotification(notificationModel)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The field named models holds the bets list. An empty list is passed on as is, with no check
     * here.
     */
    inner class OnBetResultsNotificationCommand constructor(@JvmField val models: List<ForecastModel>) :
        ViewCommand<MainActivityView>("onBetResultsNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onBetResultsNotification(models)
        }
    }

    override fun onBetResultsNotification(bets: List<ForecastModel>) {
        val command = OnBetResultsNotificationCommand(bets)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onBetResultsNotification(bets)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The full and short rate notifications are separate commands; under one-execution each prompt
     * fires once per call.
     */
    inner class OnFullRateNotificationCommand :
        ViewCommand<MainActivityView>("onFullRateNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onFullRateNotification()
        }
    }

    override fun onFullRateNotification() {
        val command = OnFullRateNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onFullRateNotification()
        }
        viewCommands.afterApply(command)
    }

    inner class OnShortRateNotificationCommand :
        ViewCommand<MainActivityView>("onShortRateNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.onShortRateNotification()
        }
    }

    override fun onShortRateNotification() {
        val command = OnShortRateNotificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.onShortRateNotification()
        }
        // Removes the command from the queue once the attached views have run it.
        viewCommands.afterApply(command)
    }
}
