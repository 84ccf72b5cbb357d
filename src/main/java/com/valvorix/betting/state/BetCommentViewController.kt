package com.valvorix.betting.state

/**
 * What the bet-comment word counter shows in each state of BetCommentStateMachine.
 */
interface BetCommentViewController {

    fun showEmptyCounterState()

    fun showTenWordsCounterState()

    fun showTwentyWordsCounterState()

    fun showThirtyWordsCounterState()

    fun showFortyWordsCounterState()

    fun showFiftyWordsCounterState()
}
