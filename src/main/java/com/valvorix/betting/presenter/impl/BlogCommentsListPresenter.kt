/*
 * Loads, pages and posts comments for one blog post in a fixed order, and files complaints about
 * comments, passing each result or error to the view. Each request is an Rx chain wrapped in
 * launch, and the view is called from the subscribe callbacks. getComments and getMoreComments
 * share the loading and hasNextPage flags: each response sets hasNextPage from its page info, and
 * getMoreComments will not start while a load is running or after the last page.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.blog.domain.interactor.BlogPostCommentsInteractor
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.view.BlogCommentsListView
import io.reactivex.disposables.CompositeDisposable

class BlogCommentsListPresenter(
    private val orderType: CommentsOrder,
    private val blogId: String,
    private val blogPostCommentsInteractor: BlogPostCommentsInteractor, private val view: BlogCommentsListView
) : AbstractPresenter {

    override val disposables = CompositeDisposable()
    /**
     * True from subscription until the chain ends, so two page loads never overlap.
     */
    private var loading = false
    /**
     * Starts true so the first getMoreComments can run, and each response overwrites it.
     */
    private var hasNextPage = true

    fun getComments() {
        launch {
            blogPostCommentsInteractor.getComments(blogId, orderType)
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doOnTerminate {
                    // doOnTerminate runs on both success and error, so the flag and the
                    // pull-to-refresh spinner are always cleared.
                    loading = false
                    view.hidePtr()
                }.subscribe({ (pageInfo, comments) ->
                    hasNextPage = pageInfo
                    view.showComments(comments)
                }, {
                    AppLogger.error(it)
                    // A failed first load replaces the list with a single network-error item.
                    view.showNetworkError(listOf(NetworkErrorItem()))
                })
        }
    }

    fun getMoreComments() {
        // After a response whose pageInfo is false, or while a load is still running, this returns
        // without a request.
        if (!hasNextPage || loading) return
        launch {
            blogPostCommentsInteractor.getMoreComments(blogId, orderType)
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doOnTerminate {
                    loading = false
                    view.hidePtr()
                }
                .subscribe({ (pageInfo, model, error) ->
                    hasNextPage = pageInfo
                    // On a partial failure the returned model is still shown after the error is
                    // flagged.
                    if (error != null) view.loadMoreError()
                    view.showComments(model)
                }, {
                    AppLogger.error(it)
                    view.loadMoreError()
                })

        }
    }

    fun postComment(text: String, parentId: String?) {
        // Only an empty string is dropped, so whitespace-only text is still sent.
        if (text.isEmpty()) return
        launch {
            blogPostCommentsInteractor.postComment(blogId, text, parentId)
                .subscribeIoObserveMain()
                .doOnSubscribe { view.setSendMessageProgress(true) }
                .doOnTerminate { view.setSendMessageProgress(false) }
                .subscribe({
                    // The flag is true when parentId is set, which marks the new comment as a
                    // reply.
                    view.onNewComment(it, parentId != null)
                }, {
                    AppLogger.error(it)
                    // The branches are checked in order, so a verification error takes priority,
                    // and anything unmatched falls back to errorSendComment.
                    when {
                        it.isVerificationException() -> view.showVerification()
                        it is UserBannedException -> view.showUserBanned(TimeUtils.showBanUntilTime(it.banUntil))
                        it is NotAuthException -> view.showAuth(AnalyticsAuthInitiator.COMMENT)
                        else -> view.errorSendComment()
                    }
                })
        }
    }

    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        launch {
            blogPostCommentsInteractor.complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe({
                    view.onComplaint()
                }, {
                    view.onComplaintConnectionError()
                    AppLogger.error(it)
                })
        }
    }
}
