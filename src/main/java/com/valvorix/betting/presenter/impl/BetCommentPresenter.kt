/*
 * Drives a word-counter display for a bet comment: check receives the text, shows its word count
 * and lets a state machine choose a counter state. The state machine calls back into the anonymous
 * controller, which maps each state to a label string and a counter color on the view.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.R
import com.valvorix.betting.state.BetCommentStateMachine
import com.valvorix.betting.state.BetCommentViewController
import com.valvorix.betting.utils.wordsCount
import com.valvorix.betting.view.BetCommentView

class BetCommentPresenter(private val view: BetCommentView) {

    private val screenStateMachine: BetCommentStateMachine =
        BetCommentStateMachine(object : BetCommentViewController {

            override fun showEmptyCounterState() {
                view.showGrayCounterState()
                view.showTextLabel(R.string.word_counter_0)
            }

            override fun showTenWordsCounterState() {
                view.showGrayCounterState()
                view.showTextLabel(R.string.word_counter_10)
            }

            override fun showTwentyWordsCounterState() {
                view.showGrayCounterState()
                view.showTextLabel(R.string.word_counter_20)
            }

            override fun showThirtyWordsCounterState() {
                view.showGrayCounterState()
                view.showTextLabel(R.string.word_counter_30)
            }

            override fun showFortyWordsCounterState() {
                view.showGrayCounterState()
                view.showTextLabel(R.string.word_counter_40)
            }

            // Only this state turns the counter green; every other state keeps it gray.
            override fun showFiftyWordsCounterState() {
                view.showGreenCounterState()
                view.showTextLabel(R.string.word_counter_50)
            }
        })

    /**
     * A null text is ignored, leaving the previous count and state on screen.
     */
    fun check(text: String?) {
        text?.let {
            view.showWordsCount(it.wordsCount())
            screenStateMachine.check(it)
        }
    }

    companion object
}
