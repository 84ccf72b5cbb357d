/*
 * Records each call made on this moderation forecast screen as a command object, so the presenter
 * can call the view whether or not a screen is attached. Each override builds its command and lets
 * the strategy update the saved queue through beforeApply. It then forwards the call to every
 * attached view and lets the strategy clean up through afterApply. Commands still in the queue are
 * replayed by MvpViewState when a view attaches, which is how a recreated screen gets back its
 * forecast, button and progress state.
 */
package com.valvorix.betting.game_platform.presentation.screen.moderator

import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ModerateGameForecastView$$State` : MvpViewState<ModerateGameForecastView>(), ModerateGameForecastView {

    override fun setScoreForecast(forecast: GameScoreForecast) {
        val command = SetScoreForecastCommand(forecast)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue where beforeApply put it and
        // afterApply is skipped, so it waits for the next attach.
        if (hasNotView()) return

        views.forEach { it.setScoreForecast(forecast) }

        // For AddToEndSingle commands this leaves the command queued for later replay. For
        // OneExecution commands this is the step that removes it once a view has shown it.
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes any earlier queued command of this same class before adding
     * the new one, so a newly attached view receives only the latest score forecast.
     */
    inner class SetScoreForecastCommand(val forecast: GameScoreForecast) :
            ViewCommand<ModerateGameForecastView>("setScoreForecast", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.setScoreForecast(forecast)
        }
    }

    override fun setLineForecast(forecast: GameLineForecast) {
        val command = SetLineForecastCommand(forecast)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setLineForecast(forecast) }

        viewCommands.afterApply(command)
    }

    inner class SetLineForecastCommand(val forecast: GameLineForecast) :
            ViewCommand<ModerateGameForecastView>("setLineForecast", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.setLineForecast(forecast)
        }
    }

    override fun resetChanges(homeTeam: String, awayTeam: String, homeScore: String, awayScore: String) {
        val command = ResetChangesCommand(homeTeam, awayTeam, homeScore, awayScore)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.resetChanges(homeTeam, awayTeam, homeScore, awayScore) }

        viewCommands.afterApply(command)
    }

    inner class ResetChangesCommand(val homeTeam: String, val awayTeam: String, val homeScore: String, val awayScore: String) :
            ViewCommand<ModerateGameForecastView>("resetChanges", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.resetChanges(homeTeam, awayTeam, homeScore, awayScore)
        }
    }

    override fun resetChanges(homeTeam: String, awayTeam: String, line: String) {
        val command = ResetChanges1Command(homeTeam, awayTeam, line)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.resetChanges(homeTeam, awayTeam, line) }

        viewCommands.afterApply(command)
    }

    /**
     * This is a separate class from ResetChangesCommand, even though both use the tag
     * "resetChanges". Because the strategy matches queued commands by class, a queued
     * four-argument reset and a queued three-argument reset do not replace each other.
     */
    inner class ResetChanges1Command(val homeTeam: String, val awayTeam: String, val line: String) :
            ViewCommand<ModerateGameForecastView>("resetChanges", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.resetChanges(homeTeam, awayTeam, line)
        }
    }

    override fun showProfile(userId: String, userName: String, userAvatar: String?) {
        val command = ShowProfileCommand(userId, userName, userAvatar)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProfile(userId, userName, userAvatar) }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps this command only until a view has run it, so opening a
     * profile happens once and is not repeated when the screen is recreated.
     */
    inner class ShowProfileCommand(val userId: String, val userName: String, val userAvatar: String?) :
            ViewCommand<ModerateGameForecastView>("showProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.showProfile(userId, userName, userAvatar)
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        val command = SetButtonsEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setButtonsEnabled(enabled) }

        viewCommands.afterApply(command)
    }

    /**
     * Only the last enabled value is kept; for example, false followed by true leaves just true to
     * replay.
     */
    inner class SetButtonsEnabledCommand(val enabled: Boolean) :
            ViewCommand<ModerateGameForecastView>("setButtonsEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.setButtonsEnabled(enabled)
        }
    }

    override fun forecastChangeError() {
        val command = ForecastChangeErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.forecastChangeError() }

        viewCommands.afterApply(command)
    }

    /**
     * This command has no fields and is dropped after one execution, so the error is not shown
     * again when the view reattaches.
     */
    inner class ForecastChangeErrorCommand :
            ViewCommand<ModerateGameForecastView>("forecastChangeError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.forecastChangeError()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        val command = SetProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setProgressVisible(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * Only the last visibility is kept for replay; for example, true followed by false leaves just
     * false, so a reattached view does not show a stale spinner.
     */
    inner class SetProgressVisibleCommand(val visible: Boolean) :
            ViewCommand<ModerateGameForecastView>("setProgressVisible", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.setProgressVisible(visible)
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideKeyboard() }

        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand :
            ViewCommand<ModerateGameForecastView>("hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ModerateGameForecastView) {
            view.hideKeyboard()
        }
    }
}
