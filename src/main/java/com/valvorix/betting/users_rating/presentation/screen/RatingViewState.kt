/*
 * Implements RatingView as a Moxy view state that records each call as a command and forwards it
 * to every attached view. Each method builds a command and passes it to viewCommands.beforeApply,
 * so the queue keeps it according to its strategy. It then stops if no view is attached; otherwise
 * it calls each view and then afterApply. Queued commands are later replayed through their apply
 * methods when a view attaches. AddToEndSingle commands stay queued with only the latest per tag,
 * while OneExecution commands are dropped once applied.
 */
package com.valvorix.betting.users_rating.presentation.screen

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `RatingView$$State` : MvpViewState<RatingView>(), RatingView {

    override fun onRatingList(ratingsModel: RatingsModel) {
        val command = OnRatingListCommand(ratingsModel)
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed later.
        viewCommands.beforeApply(command)
        // With no view attached the method returns here and skips afterApply, so the command waits
        // in the queue until a view attaches and replays it.
        if (hasNotView()) return
        views.forEach { it.onRatingList(ratingsModel) }
        // For an AddToEndSingle command afterApply leaves it in the queue, so a recreated view
        // receives the latest rating model again.
        viewCommands.afterApply(command)
    }

    inner class OnRatingListCommand(val ratingsModel: RatingsModel) :
        ViewCommand<RatingView>("onRatingList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.onRatingList(ratingsModel)
        }
    }

    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        // Only the latest list survives in the queue; for example, three setData calls made while
        // detached replay just the third.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setData(data) }
        viewCommands.afterApply(command)
    }

    inner class SetDataCommand(val list: List<DisplayableItem>) :
        ViewCommand<RatingView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.setData(list)
        }
    }

    override fun onRatingListConnectionError() {
        val command = OnRatingListConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onRatingListConnectionError() }
        // As a OneExecution command it is removed by afterApply, so an error shown once is not
        // shown again after the view is recreated.
        viewCommands.afterApply(command)
    }

    inner class OnRatingListConnectionErrorCommand :
        ViewCommand<RatingView>("onRatingListConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.onRatingListConnectionError()
        }
    }

    override fun onRatingEmpty() {
        val command = OnRatingEmptyCommand()
        viewCommands.beforeApply(command)
        // The command stays queued even after setData, because only a later command with the
        // onRatingEmpty tag replaces it, so a recreated view shows the empty state again.
        if (hasNotView()) return
        views.forEach { it.onRatingEmpty() }
        viewCommands.afterApply(command)
    }

    inner class OnRatingEmptyCommand : ViewCommand<RatingView>("onRatingEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.onRatingEmpty()
        }
    }

    override fun showNotAuth(initiator: AnalyticsAuthInitiator) {
        val command = ShowNotAuthCommand(initiator)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNotAuth(initiator) }
        // If no view is attached, the auth prompt waits in the queue, is shown once on the next
        // attach and is then removed.
        viewCommands.afterApply(command)
    }

    inner class ShowNotAuthCommand(val initiator: AnalyticsAuthInitiator) :
        ViewCommand<RatingView>("showNotAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showNotAuth(initiator)
        }
    }

    override fun showAddFavoritesError() {
        val command = ShowAddFavoritesErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAddFavoritesError() }
        viewCommands.afterApply(command)
    }

    inner class ShowAddFavoritesErrorCommand :
        ViewCommand<RatingView>("showAddFavoritesError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showAddFavoritesError()
        }
    }

    override fun changeFavoritesSuccess(userId: String, newStatus: Boolean) {
        val command = ChangeFavoritesSuccessCommand(userId, newStatus)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.changeFavoritesSuccess(userId, newStatus) }
        viewCommands.afterApply(command)
    }

    inner class ChangeFavoritesSuccessCommand(val userId: String, val newStatus: Boolean) :
        ViewCommand<RatingView>("changeFavoritesSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.changeFavoritesSuccess(userId, newStatus)
        }
    }

    override fun resetData() {
        val command = ResetDataCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Because reset is AddToEndSingle, it stays queued alongside setData, and both are
        // replayed in the order of their latest calls on re-attach.
        views.forEach { it.resetData() }
        viewCommands.afterApply(command)
    }

    inner class ResetDataCommand : ViewCommand<RatingView>("resetData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.resetData()
        }
    }

    override fun setRefreshEnable(isRefreshable: Boolean) {
        val command = SetRefreshEnableCommand(isRefreshable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRefreshEnable(isRefreshable) }
        viewCommands.afterApply(command)
    }

    inner class SetRefreshEnableCommand(val enabled: Boolean) :
        ViewCommand<RatingView>("setRefreshEnable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.setRefreshEnable(enabled)
        }
    }

    /**
     * Overrides the interface's empty default so the rules command is queued and forwarded like
     * the others.
     */
    override fun showRules() {
        val command = ShowRulesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRules() }
        viewCommands.afterApply(command)
    }

    inner class ShowRulesCommand : ViewCommand<RatingView>("showRules", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showRules()
        }
    }

}
