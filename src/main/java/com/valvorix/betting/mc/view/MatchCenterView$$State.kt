/*
 * Records each MatchCenterView call as a command in the view state's queue and passes it on to
 * every attached view, so that a view attaching later gets the commands that are still queued.
 * Each interface method follows the same sequence: it builds its command, then
 * viewCommands.beforeApply places it in the queue according to the command's strategy. The method
 * returns early when no view is attached; otherwise it calls the same method on every view, then
 * afterApply updates the queue. The inner command classes hold the call's arguments and repeat the
 * same call in apply when the queue is replayed to a view.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Callers use this class in place of the real view; the attached views are kept in the inherited
 * views set, and the queue is kept in viewCommands.
 */
class `MatchCenterView$$State` : MvpViewState<MatchCenterView>(), MatchCenterView {

    override fun setUserAvatar(avatar: String) {
        val command = SetUserAvatarCommand(avatar)
        // Under the add-to-end-single strategy, beforeApply removes any earlier
        // SetUserAvatarCommand and appends this one, so only the newest avatar is kept for replay;
        // afterApply then leaves it queued.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays queued and is applied when a view
        // attaches; for one-execution commands, this is how an event raised while no view was
        // attached still reaches the screen.
        if (hasNotView()) {
            return
        }
        // If several views are attached, each of them receives the same call with the same
        // arguments.
        views.forEach {
            it.setUserAvatar(avatar)
        }

        // For AddToEndSingle commands such as this one, afterApply leaves the queue unchanged, so
        // the avatar is applied again to each view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun onPlacedBet(model: PlacedBetStateModel) {
        val command = OnPlacedBetCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onPlacedBet(model)
        }

        // The one-execution strategy removes OnPlacedBetCommand from the queue here, so a bet
        // result that has already been delivered is not shown again to a view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val command = ShowBetDialogClosedAdCommand(adModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showBetDialogClosedAd(adModel)
        }

        viewCommands.afterApply(command)
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showVerification()
        }

        viewCommands.afterApply(command)
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showAuth()
        }

        viewCommands.afterApply(command)
    }

    override fun showProfile() {
        val command = ShowProfileCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showProfile()
        }

        viewCommands.afterApply(command)
    }

    override fun showAdPopup(adsModel: AdsModel) {
        val command = ShowAdPopupCommand(adsModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showAdPopup(adsModel)
        }

        viewCommands.afterApply(command)
    }

    override fun showGiftAd() {
        // Unlike showAdPopup, this command stays queued after delivery: any number of showGiftAd
        // calls leave one queued command, and every newly attached view receives showGiftAd again.
        val command = ShowGiftAdCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showGiftAd()
        }

        viewCommands.afterApply(command)
    }

    override fun showOddsDialog(coeffType: String, model: NewOddsModel, nonFootball: Boolean) {
        // The coefficient type, odds model and nonFootball flag are all stored, so a delayed
        // delivery opens the dialog with the same values as the original call.
        val command = ShowOddsDialogCommand(coeffType, model, nonFootball)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showOddsDialog(coeffType, model, nonFootball)
        }

        viewCommands.afterApply(command)
    }

    override fun onRateChangedError(newRate: Float?) {
        // newRate may be null; the command stores the null and passes it on unchanged, both on the
        // live path and on replay.
        val command = OnRateChangedErrorCommand(newRate)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onRateChangedError(newRate)
        }

        viewCommands.afterApply(command)
    }

    override fun onMatchStartedError() {
        val command = OnMatchStartedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onMatchStartedError()
        }

        viewCommands.afterApply(command)
    }

    override fun onMatchFinishedError() {
        val command = OnMatchFinishedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onMatchFinishedError()
        }

        viewCommands.afterApply(command)
    }

    override fun onBetPlaceConnectionError() {
        val command = OnBetPlaceConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onBetPlaceConnectionError()
        }

        viewCommands.afterApply(command)
    }

    override fun onMoneyError() {
        val command = OnMoneyErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onMoneyError()
        }

        viewCommands.afterApply(command)
    }

    override fun onBetLimitError() {
        val command = OnBetLimitErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onBetLimitError()
        }

        viewCommands.afterApply(command)
    }

    override fun showUserBanned(banUntil: String) {
        // banUntil is stored and passed on as the caller gave it; this class does no parsing or
        // formatting of it.
        val command = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showUserBanned(banUntil)
        }

        viewCommands.afterApply(command)
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onInnerError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first ViewCommand argument is the tag naming the view method, and the strategy class
     * decides whether the command stays queued after it is applied. OneExecutionStateStrategy
     * drops it once it reaches a view.
     */
    inner class OnInnerErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onInnerError", OneExecutionStateStrategy::class.java) {
        /**
         * apply runs only when the queue is replayed to a view; the live path in onInnerError
         * calls the views directly instead.
         */
        override fun apply(view: MatchCenterView) {
            view.onInnerError()
        }
    }

    inner class ShowUserBannedCommand internal constructor(
        val banUntil: String
    ) : ViewCommand<MatchCenterView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showUserBanned(banUntil)
        }
    }

    inner class OnBetLimitErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onBetLimitError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onBetLimitError()
        }
    }

    inner class OnMoneyErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onMoneyError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onMoneyError()
        }
    }

    inner class OnBetPlaceConnectionErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onBetPlaceConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onBetPlaceConnectionError()
        }
    }

    inner class OnMatchFinishedErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onMatchFinishedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onMatchFinishedError()
        }
    }

    inner class OnMatchStartedErrorCommand internal constructor() :
        ViewCommand<MatchCenterView>("onMatchStartedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onMatchStartedError()
        }
    }

    /**
     * The nullable rate is kept as a field, so a replay passes the same value, including null,
     * that was given to onRateChangedError.
     */
    inner class OnRateChangedErrorCommand internal constructor(
        val newRate: Float?
    ) : ViewCommand<MatchCenterView>("onRateChangedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onRateChangedError(newRate)
        }
    }

    /**
     * All three dialog arguments are kept as fields for replay; with one-execution handling the
     * dialog is opened at most once per call.
     */
    inner class ShowOddsDialogCommand internal constructor(
        val coeffType: String,
        val model: NewOddsModel,
        val nonFootball: Boolean
    ) : ViewCommand<MatchCenterView>("showOddsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showOddsDialog(coeffType, model, nonFootball)
        }
    }

    /**
     * The only command besides SetUserAvatarCommand that uses AddToEndSingleStrategy; it has no
     * fields, so every queued copy replays the same showGiftAd call.
     */
    inner class ShowGiftAdCommand internal constructor() :
        ViewCommand<MatchCenterView>("showGiftAd", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showGiftAd()
        }
    }

    inner class ShowAdPopupCommand internal constructor(
        val adsModel: AdsModel
    ) : ViewCommand<MatchCenterView>("showAdPopup", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showAdPopup(adsModel)
        }
    }

    inner class ShowProfileCommand internal constructor() :
        ViewCommand<MatchCenterView>("showProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showProfile()
        }
    }

    inner class ShowAuthCommand internal constructor() :
        ViewCommand<MatchCenterView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showAuth()
        }
    }

    inner class ShowVerificationCommand internal constructor() :
        ViewCommand<MatchCenterView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showVerification()
        }
    }

    /**
     * Holds the ad model given to showBetDialogClosedAd until the command is applied to a view.
     */
    inner class ShowBetDialogClosedAdCommand internal constructor(
        val adModel: AdsModel
    ) : ViewCommand<MatchCenterView>("showBetDialogClosedAd", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.showBetDialogClosedAd(adModel)
        }
    }

    inner class OnPlacedBetCommand internal constructor(
        val model: PlacedBetStateModel
    ) : ViewCommand<MatchCenterView>("onPlacedBet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.onPlacedBet(model)
        }
    }

    /**
     * Only the latest instance of this class stays in the queue, so a view that attaches later
     * receives just the most recent avatar string.
     */
    inner class SetUserAvatarCommand internal constructor(
        val avatar: String
    ) : ViewCommand<MatchCenterView>("setUserAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchCenterView) {
            view.setUserAvatar(avatar)
        }
    }
}
