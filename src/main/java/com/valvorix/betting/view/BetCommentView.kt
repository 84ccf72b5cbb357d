package com.valvorix.betting.view

import androidx.annotation.StringRes

interface BetCommentView {

    fun showWordsCount(wordCount: Int)

    fun showGrayCounterState()

    fun showGreenCounterState()

    // shows text instead of the counter
    fun showTextLabel(@StringRes text: Int)
}
