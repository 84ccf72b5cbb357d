/*
 * Supplies Moxy with a new BookReviewEditorView$$State instance on every call, as this presenter's
 * view state.
 */
package com.valvorix.betting.rb.presentation.screen.review_editor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BookReviewEditorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BookReviewEditorView$$State`()
    }

}
