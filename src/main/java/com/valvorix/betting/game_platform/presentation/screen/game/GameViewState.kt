/*
 * Records every GameView call as a command so the presenter can call the view whether or not a
 * screen is attached. Each override builds its command, lets the command's strategy update the
 * queue in viewCommands, forwards the call to every attached view, then lets the strategy clean
 * up. When no view is attached the method stops after queuing, and Moxy replays the queued
 * commands through each command's apply when a view attaches. The strategy class passed to each
 * ViewCommand decides what stays queued, and every one matches the annotation on the GameView
 * method it mirrors.
 */
package com.valvorix.betting.game_platform.presentation.screen.game

import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state by this generated-style name
class `GameView$$State` : MvpViewState<GameView>(), GameView {

    /**
     * Every override below follows this pattern: beforeApply runs the command's strategy against
     * the queue first, so the command is stored even if no view is attached.
     */
    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)
        // With no view attached the call ends here and afterApply is skipped, so a one-shot
        // command stays queued until a view attaches and runs it.
        if (hasNotView()) return
        views.forEach { it.showLoadMoreError() }
        // afterApply lets OneExecutionStateStrategy drop the command now that the attached views
        // have run it, so a later attach does not show the error again.
        viewCommands.afterApply(command)
    }

    /**
     * A new call replaces any queued setRefreshDisabled command, so true followed by false leaves
     * only false to replay on the next attach.
     */
    override fun setRefreshDisabled(isDisabled: Boolean) {
        val command = SetRefreshDisabledCommand(isDisabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRefreshDisabled(isDisabled) }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the same list reference it is given, and a reattached view receives the
     * last list passed here.
     */
    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setData(data) }
        viewCommands.afterApply(command)
    }

    override fun showAuth(initiator: String) {
        val command = ShowAuthCommand(initiator)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAuth(initiator) }
        viewCommands.afterApply(command)
    }

    override fun showErrorCreateBet() {
        val command = ShowErrorCreateBetCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorCreateBet() }
        viewCommands.afterApply(command)
    }

    /**
     * Progress is one-shot, so a view attached after show true and then false have both run
     * receives neither call.
     */
    override fun showBetProgress(isShow: Boolean) {
        val command = ShowBetProgressCommand(isShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBetProgress(isShow) }
        viewCommands.afterApply(command)
    }

    override fun closeAnswerDialog() {
        val command = CloseAnswerDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeAnswerDialog() }
        viewCommands.afterApply(command)
    }

    override fun complaintSuccess() {
        val command = ComplaintSuccessCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.complaintSuccess() }
        viewCommands.afterApply(command)
    }

    override fun complaintError() {
        val command = ComplaintErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.complaintError() }
        viewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeKeyboard() }
        viewCommands.afterApply(command)

    }

    override fun sendCreateBetAnalytics() {
        val command = SendCreateBetAnalyticsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.sendCreateBetAnalytics() }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest expanded flag stays queued, so a recreated view restores the header's last
     * state.
     */
    override fun setHeaderExpanded(isExpand: Boolean) {
        val command = SetHeaderExpandedCommand(isExpand)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setHeaderExpanded(isExpand) }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the expanded flag, the header model is delivered once, and a view attached after it
     * ran does not receive it again.
     */
    override fun setHeaderModel(headerModel: GameHeaderModel) {
        val command = SetHeaderModelCommand(headerModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setHeaderModel(headerModel) }
        viewCommands.afterApply(command)
    }

    override fun showAnswerDialog(gameForecast: GameForecast) {
        val command = ShowAnswerDialogCommand(gameForecast)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAnswerDialog(gameForecast) }
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores the call's arguments and passes them back in apply. The string names the
     * view method, and the class sets the queue strategy.
     */
    inner class ShowAnswerDialogCommand(
        val gameForecast: GameForecast
    ) : ViewCommand<GameView>("showAnswerDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GameView) = view.showAnswerDialog(gameForecast)

    }

    inner class SetHeaderModelCommand(
        val gameHeaderModel: GameHeaderModel
    ) : ViewCommand<GameView>("setHeaderModel", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GameView) = view.setHeaderModel(gameHeaderModel)

    }

    /**
     * This command uses AddToEndSingleStrategy, as do SetDataCommand and
     * SetRefreshDisabledCommand. All other commands here are one-shot.
     */
    inner class SetHeaderExpandedCommand(
        val expanded: Boolean
    ) : ViewCommand<GameView>("setHeaderExpanded", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GameView) = view.setHeaderExpanded(expanded)

    }

    inner class SendCreateBetAnalyticsCommand : ViewCommand<GameView>(
        "sendCreateBetAnalytics", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.sendCreateBetAnalytics()

    }

    inner class CloseKeyboardCommand : ViewCommand<GameView>(
        "closeKeyboard", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.closeKeyboard()

    }

    inner class ComplaintErrorCommand : ViewCommand<GameView>(
        "complaintError", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.complaintError()

    }

    inner class ComplaintSuccessCommand : ViewCommand<GameView>(
        "complaintSuccess", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.complaintSuccess()

    }

    inner class CloseAnswerDialogCommand : ViewCommand<GameView>(
        "closeAnswerDialog", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.closeAnswerDialog()

    }

    inner class ShowBetProgressCommand(
        val progress: Boolean
    ) : ViewCommand<GameView>("showBetProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GameView) = view.showBetProgress(progress)

    }

    inner class ShowErrorCreateBetCommand : ViewCommand<GameView>(
        "showErrorCreateBet", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.showErrorCreateBet()

    }

    /**
     * The initiator string is kept in the command and passed unchanged to showAuth when the
     * command is applied.
     */
    inner class ShowAuthCommand(
        val analyticsInitiator: String
    ) : ViewCommand<GameView>("showAuth", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GameView) = view.showAuth(analyticsInitiator)

    }

    inner class SetDataCommand(
        val data: List<DisplayableItem>
    ) : ViewCommand<GameView>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GameView) = view.setData(data)

    }

    inner class SetRefreshDisabledCommand(
        val disabled: Boolean
    ) : ViewCommand<GameView>("setRefreshDisabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GameView) = view.setRefreshDisabled(disabled)

    }

    /**
     * One-shot commands are queued per call, so two load-more failures while detached show the
     * error twice on attach.
     */
    inner class ShowLoadMoreErrorCommand : ViewCommand<GameView>(
        "showLoadMoreError", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GameView) = view.showLoadMoreError()

    }

}
