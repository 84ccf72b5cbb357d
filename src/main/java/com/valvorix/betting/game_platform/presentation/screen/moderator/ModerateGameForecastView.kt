/*
 * Declares the calls the moderation forecast presenter makes on its screen, and the annotation on
 * each call picks its state strategy. AddToEndSingle calls are kept, newest per kind, and replayed
 * to a reattached view, while OneExecution calls run only once.
 */
package com.valvorix.betting.game_platform.presentation.screen.moderator

import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ModerateGameForecastView : MvpView {
    @AddToEndSingle
    fun setScoreForecast(forecast: GameScoreForecast)
    @AddToEndSingle
    fun setLineForecast(forecast: GameLineForecast)
    @AddToEndSingle
    fun resetChanges(homeTeam: String, awayTeam: String, homeScore: String, awayScore: String)
    /**
     * This overload of resetChanges takes a line instead of two scores. Its command is a separate
     * class, so it is queued independently of the four-argument form.
     */
    @AddToEndSingle
    fun resetChanges(homeTeam: String, awayTeam: String, line: String)
    @OneExecution
    fun showProfile(userId: String, userName: String, userAvatar: String?)
    @AddToEndSingle
    fun setButtonsEnabled(enabled: Boolean)
    @OneExecution
    fun forecastChangeError()
    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)
    @OneExecution
    fun hideKeyboard()
}
