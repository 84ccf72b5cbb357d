package com.valvorix.betting.state

import com.valvorix.betting.utils.wordsCount

/**
 * Picks the counter state from the comment's word count in steps of ten (under 10, 10, 20, 30,
 * 40, 50 and more) and tells the controller when the state changes.
 */
class BetCommentStateMachine(private val controller: BetCommentViewController) {

    private enum class State { EMPTY, TEN, TWENTY, THIRTY, FORTY, FIFTY }

    private var state: State? = null

    fun check(text: String) {
        val newState = when (text.wordsCount()) {
            in 0 until 10 -> State.EMPTY
            in 10 until 20 -> State.TEN
            in 20 until 30 -> State.TWENTY
            in 30 until 40 -> State.THIRTY
            in 40 until 50 -> State.FORTY
            else -> State.FIFTY
        }
        if (newState == state) return
        state = newState
        when (newState) {
            State.EMPTY -> controller.showEmptyCounterState()
            State.TEN -> controller.showTenWordsCounterState()
            State.TWENTY -> controller.showTwentyWordsCounterState()
            State.THIRTY -> controller.showThirtyWordsCounterState()
            State.FORTY -> controller.showFortyWordsCounterState()
            State.FIFTY -> controller.showFiftyWordsCounterState()
        }
    }
}
