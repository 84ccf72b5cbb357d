/*
 * Runs the review editor screen: on first attach it loads a book, the user's own review and a user
 * id, then collects text and rating edits and submits them. The loaded values sit in fields that
 * sendReviewClick and checkSend read, so a send pressed before loading finishes does nothing. A
 * successful send publishes a notification built from the returned review and action, then closes
 * the screen. Failures are routed to a verification prompt, a ban message or a generic send error.
 */
package com.valvorix.betting.rb.presentation.screen.review_editor

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain

class BookReviewEditorPresenter(
    private val bookReviewInteractor: BookReviewEditorInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor
) : BaseMvpPresenter<BookReviewEditorView>() {

    private lateinit var userId: String
    /**
     * Stays a placeholder until getData delivers the user's review; its id goes to sendReview and
     * its score is compared in checkSend.
     */
    private var selfReview = BookReviewModel.createEmpty()
    private lateinit var book: BookmakerModel
    private var newContent = ""
    private var newScore = 0.0
    /**
     * Mirrors the last enable state pushed by checkSend, so setSendEnable is sent only when the
     * state changes.
     */
    private var sendActive = false
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getScreenMode()
    }

    private fun getScreenMode() {
        addToDisposables {
            bookReviewInteractor.getData()
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setSendEnable(false) }
                .subscribe({ data ->
                    selfReview = data.second
                    book = data.first
                    userId = data.third
                    viewState.showTitle(book.name)
                    viewState.setCurrentBookWebName(book.bookWebName)
                    // An existing review is shown for editing; with none, the view is asked to
                    // preset the maximum rating.
                    if (!selfReview.isEmptyModel) {
                        viewState.showSelfReview(selfReview)
                    } else {
                        viewState.setMaxRating()
                    }
                }, {
                    AppLogger.error(it)
                })
        }
    }

    fun sendReviewClick() {
        // Both fields are set only when getData succeeds, so a click before then, or after a
        // failed load, returns quietly.
        if (!::userId.isInitialized || !::book.isInitialized) {
            return
        }
        // Only a zero-length text is rejected here; "   " has length 3 and is sent.
        if (newContent.isEmpty()) {
            viewState.showEmptyContentError()
            return
        }
        // The third subscribe callback runs when the stream completes without a value, and that is
        // treated as a failed send.
        addToDisposables {
            bookReviewInteractor.sendReview(newContent, newScore, userId, selfReview.id)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setSendLoading(true) }
                .doOnTerminate { viewState.setSendLoading(false) }
                .subscribe({ (review, action) ->
                    // the first parameter keeps its default value
                    booksNotificationsInteractor.publishNotification(
                        bookWebName = book.bookWebName,
                        bookReviewModel = review,
                        bookNotificationAction = action
                    )
                    viewState.closeScreen(true)
                }, {
                    AppLogger.error(it)
                    // Checked in order: a verification error wins, then a ban, and anything else
                    // gets the generic send error.
                    if (it.isVerificationException()) {
                        viewState.showVerification()
                    } else if (it is UserBannedException) {
                        viewState.onUserBannedError(TimeUtils.showBanUntilTime(it.banUntil))
                    } else {
                        viewState.showErrorSendReview()
                    }
                }, { viewState.showErrorSendReview() })
        }
    }

    fun onReviewChange(content: String) {
        // Text edits are only stored and never re-run checkSend, so the send button's state
        // depends on the rating alone.
        newContent = content
    }

    fun onRatingChange(rating: Float) {
        newScore = rating.toDouble()
        checkSend()
    }

    /**
     * Send is allowed for a non-zero score when there is no prior review or the score differs;
     * with a saved 4.0, picking 4.0 disables it and 3.5 enables it, whatever the text says.
     */
    private fun checkSend() {
        val correct =
            newScore != 0.0 && (selfReview.isEmptyModel || selfReview.score != newScore)
        if (!correct && sendActive) {
            viewState.setSendEnable(false)
            sendActive = false
        } else if (correct && !sendActive) {
            viewState.setSendEnable(true)
            sendActive = true
        }
    }

    private companion object
}
