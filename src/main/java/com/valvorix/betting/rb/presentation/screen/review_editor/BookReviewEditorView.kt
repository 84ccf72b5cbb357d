/*
 * Declares the commands the review editor presenter sends to its screen. Each method's annotation
 * chooses how Moxy keeps that call for views that attach later: persistent screen state is
 * replayed, while errors, navigation and prompts are delivered once.
 */
package com.valvorix.betting.rb.presentation.screen.review_editor

import com.valvorix.betting.rb.domain.model.BookReviewModel

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookReviewEditorView : MvpView {
    @AddToEndSingle
    fun showSelfReview(selfReview: BookReviewModel)

    @AddToEndSingle
    fun setSendEnable(enabled: Boolean)

    @AddToEndSingle
    fun showTitle(name: String)

    @AddToEndSingle
    fun setSendLoading(loading: Boolean)

    @OneExecution
    fun showErrorSendReview()

    /**
     * The default is false, but the presenter always passes true after a successful send.
     */
    @OneExecution
    fun closeScreen(withSuccess: Boolean = false)

    @OneExecution
    fun showEmptyContentError()

    @OneExecution
    fun setCurrentBookWebName(name: String)

    @OneExecution
    fun showVerification()

    @OneExecution
    fun onUserBannedError(banUntil: String)

    @AddToEndSingle
    fun setMaxRating()
}
