/*
 * Declares the commands the game screen presenter can send to its view. Methods marked
 * @AddToEndSingle set state that a view attached later receives again, with only the latest call
 * kept. Methods marked @OneExecution are one-shot actions such as dialogs, errors and analytics,
 * delivered once.
 */
package com.valvorix.betting.game_platform.presentation.screen.game

import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface GameView : MvpView {

    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @AddToEndSingle
    fun setRefreshDisabled(isDisabled: Boolean)

    /**
     * A one-shot call made while no view is attached waits until one attaches, then runs once.
     */
    @OneExecution
    fun showLoadMoreError()

    @OneExecution
    fun showAuth(initiator: String)

    @OneExecution
    fun showErrorCreateBet()

    @OneExecution
    fun showBetProgress(isShow: Boolean)

    @OneExecution
    fun closeAnswerDialog()

    @OneExecution
    fun complaintSuccess()

    @OneExecution
    fun complaintError()

    @OneExecution
    fun closeKeyboard()

    @OneExecution
    fun sendCreateBetAnalytics()

    @AddToEndSingle
    fun setHeaderExpanded(isExpand: Boolean)

    @OneExecution
    fun setHeaderModel(headerModel: GameHeaderModel)

    @OneExecution
    fun showAnswerDialog(gameForecast: GameForecast)

}
