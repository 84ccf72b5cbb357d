/*
 * Implements BettorView by wrapping each call in a command object, passing it to the command queue
 * and then calling it on every attached view. Each method hands the command to beforeApply before
 * checking for views, so a call made while detached is still queued for a later attach. When views
 * exist, each one receives the call, and afterApply then lets the command's strategy trim the
 * queue.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import com.valvorix.betting.model.ProfileExtendedModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `BettorView$$State` : MvpViewState<BettorView>(), BettorView {

    override fun profileLoaded(profileModel: ProfileExtendedModel) {
        val command = ProfileLoadedCommand(profileModel)
        viewCommands.beforeApply(command)

        // With no view attached the method stops here, and the queued command stays for the next
        // attach.
        if (hasNotView()) return

        views.forEach {
            it.profileLoaded(profileModel)
        }

        viewCommands.afterApply(command)
    }

    override fun bindFollowers(followersCount: Int) {
        val command = BindFollowersCommand(followersCount)
        viewCommands.beforeApply(command)

        // Example: bindFollowers(11) and then bindFollowers(12) while detached leave only 12 to
        // replay, because this command's strategy keeps the latest one.
        if (hasNotView()) return

        views.forEach {
            it.bindFollowers(followersCount)
        }

        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(visible: Boolean) {
        val command = SetProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setProgressVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showAuth()
        }

        viewCommands.afterApply(command)
    }

    override fun onAddToFavorites() {
        val command = OnAddToFavoritesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onAddToFavorites()
        }

        viewCommands.afterApply(command)
    }

    override fun onRemoveFromFavorites() {
        val command = OnRemoveFromFavoritesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onRemoveFromFavorites()
        }

        viewCommands.afterApply(command)
    }

    override fun onChangeFavoritesError(withMessage: Boolean) {
        val command = OnChangeFavoritesErrorCommand(withMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onChangeFavoritesError(withMessage)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag and the strategy class decide how the queue treats the command: AddToEndSingle
     * removes an earlier command of the same kind and appends the new one. For example, two
     * profileLoaded calls leave only the second profile for a view that attaches later.
     */
    inner class ProfileLoadedCommand(val profileModel: ProfileExtendedModel) : ViewCommand<BettorView>(
        "profileLoaded",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.profileLoaded(profileModel)
        }
    }

    inner class BindFollowersCommand(val followersCount: Int) : ViewCommand<BettorView>(
        "bindFollowers",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.bindFollowers(followersCount)
        }
    }

    /**
     * The latest visibility value is the one that is replayed, so a view attaching after the
     * request finishes receives false.
     */
    inner class SetProgressVisibleCommand(val visible: Boolean) : ViewCommand<BettorView>(
        "setProgressVisible",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.setProgressVisible(visible)
        }
    }

    /**
     * OneExecution commands are dropped once they have been applied, so a view that reattaches
     * later does not open auth a second time.
     */
    inner class ShowAuthCommand : ViewCommand<BettorView>(
        "showAuth",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.showAuth()
        }
    }

    /**
     * Delivered once in the same way as the other one-shot favorites outcomes.
     */
    inner class OnAddToFavoritesCommand : ViewCommand<BettorView>(
        "onAddToFavorites",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.onAddToFavorites()
        }
    }

    inner class OnRemoveFromFavoritesCommand : ViewCommand<BettorView>(
        "onRemoveFromFavorites",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.onRemoveFromFavorites()
        }
    }

    /**
     * Unlike the add and remove outcomes, this one stays queued, so a view that reattaches sees
     * the latest error state again, including its withMessage flag.
     */
    inner class OnChangeFavoritesErrorCommand(val withMessage: Boolean) : ViewCommand<BettorView>(
        "onChangeFavoritesError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: BettorView) {
            view.onChangeFavoritesError(withMessage)
        }
    }
}
