/*
 * Drives a screen that shows one review followed by its comments. It loads the review with the
 * first page of comments, appends more pages on demand, and adds comments locally after they are
 * sent. It removes a comment locally after a complaint about it succeeds, and reports complaints
 * about the review. Every change rebuilds `reviewData`, the list handed to the view, and
 * `commentsCount`, `hasMore` and `isLoading` track paging across those changes. `review` and
 * `book` are only set by `handleDataResult`, so editing, complaining about the review and adding
 * comments need a successful load first.
 */
package com.valvorix.betting.rb.presentation.screen.review

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.adapter.item.ProgressCommentItem
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.CommentsPaginationModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.BookReviewInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.BookReviewProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyCommentsItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.TimeUtils

class BookReviewPresenter(
    private val booksReviewInteractor: BookReviewInteractor,
    private val booksReviewEditorInteractor: BookReviewEditorInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val router: Router
) : BaseMvpPresenter<BookReviewView>() {

    /**
     * Both lateinit fields are assigned only in handleDataResult, so reading them before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var book: BookmakerModel
    private lateinit var review: BookReviewModel
    /**
     * After a successful load, index 0 holds the review. The items after it are comments, a single
     * EmptyCommentsItem, or a trailing LoaderItem while a page loads. The field is replaced with a
     * new list on each change rather than mutated in place.
     */
    private var reviewData: List<DisplayableItem> = emptyList()
    /**
     * Reply target whose id is passed to addComment. It is null for a top-level comment and
     * cleared after a comment is created.
     */
    private var parentComment: CommentModel? = null
    /**
     * Set in doOnSubscribe and cleared in doOnTerminate. It stops getMoreComments and the sort
     * dialog from starting while a load runs.
     */
    private var isLoading: Boolean = false
    /**
     * Set from each server page. Reload and sort change reset it to true because paging restarts.
     */
    private var hasMore: Boolean = true
    /**
     * Count of comments currently in reviewData. Transitions between zero and non-zero switch the
     * empty placeholder and the sort control.
     */
    private var commentsCount: Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBookReviewAndComments()
    }

    private fun loadBookReviewAndComments() {
        // Full load: progress placeholders are shown on subscribe, success rebuilds the whole
        // list, and failure replaces it with a single error item.
        addToDisposables(booksReviewInteractor.loadData()
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    doOnSubscribeDataActions()
                }
                .doOnTerminate {
                    isLoading = false
                }
                .subscribe({
                    handleDataResult(it)
                }, {
                    viewState.setData(getErrorData())
                    AppLogger.error(it)
                })
        )
    }

    fun getMoreComments() {
        // Ignores calls while a load runs or after the last page, for example repeated scroll
        // callbacks during one request.
        if (!isLoading && hasMore) {
            addToDisposables(booksReviewInteractor.getMoreComments()
                    .subscribeIoObserveMain()
                    .doOnSubscribe {
                        isLoading = true
                        // Appends a loader at the end so the view shows a footer spinner. Refresh
                        // and reply stay disabled until the request terminates.
                        reviewData = reviewData + getLoadMore()
                        viewState.setRefreshEnabled(false)
                        viewState.setReplyVisible(false)
                        viewState.setData(reviewData.toList())
                    }
                    .doOnTerminate {
                        isLoading = false
                        viewState.setRefreshEnabled(true)
                        viewState.setReplyVisible(true)
                    }
                    .subscribe({ commentsPaginationModel ->
                        hasMore = commentsPaginationModel.hasMore
                        // The count grows by the page size, for example 10 loaded comments plus a
                        // page of 5 gives 15.
                        commentsCount += commentsPaginationModel.comments.size
                        val newReviewData = reviewData.toMutableList()
                        // Removes the first loader before the new page is appended after the
                        // existing comments.
                        newReviewData.indexOfFirst { it is LoaderItem }.takeIf { it != -1 }?.let {
                            newReviewData.removeAt(it)
                        }
                        newReviewData.addAll(commentsPaginationModel.comments)
                        reviewData = newReviewData
                        viewState.setData(reviewData.toList())
                    }, {
                        // On failure the loader is dropped, so the list returns to its content
                        // before the request.
                        reviewData = reviewData.filterNot { item -> item is LoaderItem }
                        viewState.setData(reviewData.toList())
                        viewState.showLoadMoreError()
                        AppLogger.error(it)
                    })
            )
        }
    }

    /**
     * Resets paging counters. The new first page sets hasMore and commentsCount again.
     */
    fun reloadData() {
        hasMore = true
        commentsCount = 0
        loadBookReviewAndComments()
    }


    fun editReview() {
        // The editor screen gets the current review and book from the editor interactor, so they
        // are stored there before navigating.
        booksReviewEditorInteractor.setDataForEdit(review, book)
        router.navigateTo(BooksRatingsScreens.editReviewScreen())
    }

    fun changeSortType() {
        // Ignored during any load. The dialog receives the current order, and the chosen order
        // returns through the overload below.
        if (isLoading) return
        addToDisposables(booksReviewInteractor.isCommentsOrderType()
            .subscribeIoObserveMain()
            .subscribe({
                viewState.showSortTypeDialog(it)
            }, {
                AppLogger.error(it)
            })
        )
    }

    fun changeSortType(newSortType: CommentsOrder) {
        // A new order restarts paging from the first page, with the same progress and error
        // handling as a full load.
        hasMore = true
        commentsCount = 0
        addToDisposables(booksReviewInteractor.changedCommentsSortType(newSortType)
            .subscribeIoObserveMain()
            .doOnSubscribe {
                doOnSubscribeDataActions()
            }
            .doOnTerminate {
                isLoading = false
            }
            .subscribe({
                handleDataResult(it)
            }, {
                viewState.setData(getErrorData())
                AppLogger.error(it)
            })
        )
    }

    fun reviewComplaint(type: ComplaintType) {
        addToDisposables(
            booksReviewInteractor.reviewComplaint(review, type)
                .subscribeIoObserveMain()
                .subscribe({
                    // After the server accepts the complaint, a REVIEW_COMPLAINED notification is
                    // published for this review's book before success is shown.
                    booksNotificationsInteractor.publishNotification(
                        bookWebName = review.bookWebName,
                        bookReviewModel = review,
                        bookNotificationAction = BookNotificationAction.REVIEW_COMPLAINED
                    )
                    viewState.reviewComplaintSuccess()
                }, {
                    viewState.complaintError()
                    AppLogger.error(it)
                })
        )
    }

    fun clearParentComment() {
        parentComment = null
    }

    fun setParentComment(commentModel: CommentModel) {
        parentComment = commentModel
    }

    fun sendComment(text: String) {
        addToDisposables(booksReviewInteractor.addComment(text, parentComment?.id)
            .subscribeIoObserveMain()
            .doOnSubscribe {
                viewState.setCommentProgressVisible(true)
            }
            .doOnTerminate {
                viewState.setCommentProgressVisible(false)
            }
            .subscribe({
                commentCreated(it.first, it.second)
            }, {
                AppLogger.error(it)
                // Errors are checked in this order: verification required, ban (with the formatted
                // ban end time), not authorized, otherwise a generic add error.
                when {
                    it.isVerificationException() -> viewState.showVerification()
                    it is UserBannedException -> viewState.showUserBanned(TimeUtils.showBanUntilTime(it.banUntil))
                    it is NotAuthException -> viewState.showNotAuth()
                    else -> viewState.onCommentAddError()
                }
            })
        )
    }

    private fun commentCreated(model: CommentModel, isReviewHost: Boolean) {
        // Captured before the count changes. For the first comment, the empty placeholder is
        // removed and the sort control is shown.
        val isWasEmptyComments = commentsCount == 0
        val newReviewData = reviewData.toMutableList()
        if (isWasEmptyComments) {
            newReviewData.indexOfFirst { it is EmptyCommentsItem }.takeIf { it != -1 }?.let {
                newReviewData.removeAt(it)
            }
        }
        // A review host's comment goes to index 1, right after the review at index 0. Other
        // comments are appended at the end, after any loaded pages.
        if (isReviewHost) {
            newReviewData.add(1, model)
        } else {
            newReviewData.add(model)
        }
        reviewData = newReviewData
        commentsCount++
        if (isWasEmptyComments) {
            viewState.setSortVisible(true)
        }
        // Read before clearParentComment so the view learns whether this comment was a reply.
        viewState.commentAdded(isReviewHost, review.id, parentComment != null)
        clearParentComment()
        viewState.setData(reviewData.toList())
    }

    fun commentComplaint(commentModel: CommentModel, type: ComplaintType) {
        addToDisposables(booksReviewInteractor.commentComplaint(commentModel.id, type)
            .subscribeIoObserveMain()
            .subscribe({
                // On success the comment is removed locally. The count drops first, so 1 becomes 0
                // and marks the last comment as gone.
                commentsCount--
                val isLastCommentDeleted = commentsCount == 0
                val newReviewData = reviewData.toMutableList()
                // Matched by id. If no comment matches, only the count and placeholder logic
                // apply.
                newReviewData.indexOfFirst { element: DisplayableItem -> element is CommentModel && element.id == commentModel.id }.takeIf { it != -1 }?.let {
                    newReviewData.removeAt(it)
                }
                if (isLastCommentDeleted) {
                    // The empty placeholder is inserted at index 1 right after the review, and the
                    // sort control is hidden.
                    newReviewData.addAll(1, getEmptyCommentsData())
                }
                reviewData = newReviewData
                viewState.setData(reviewData.toList())
                if (isLastCommentDeleted) {
                    viewState.setSortVisible(false)
                }
            }, {
                viewState.complaintError()
                AppLogger.error(it)
            })
        )
    }

    /**
     * Builds the list with the review first and sets commentsCount to the first page's size. It
     * also updates reviewData and sort visibility as side effects.
     */
    private fun createReviewData(list: List<CommentModel>): List<DisplayableItem> {
        val newData = mutableListOf<DisplayableItem>()
        newData.add(review)
        commentsCount = list.size
        val isEmptyCommentList = commentsCount == 0
        if (isEmptyCommentList) {
            newData.addAll(getEmptyCommentsData())
        } else {
            newData.addAll(list)
        }
        viewState.setSortVisible(!isEmptyCommentList)
        reviewData = newData
        return newData
    }


    private fun getLoadMore(): List<DisplayableItem> = listOf(LoaderItem())

    private fun getErrorData(): List<DisplayableItem> = listOf(ErrorItem())


    /**
     * Skeleton shown during full loads: one review placeholder and three comment placeholders.
     */
    private fun getProgressData(): List<DisplayableItem> = listOf(
            BookReviewProgressItem(),
            ProgressCommentItem(),
            ProgressCommentItem(),
            ProgressCommentItem()
    )

    private fun getEmptyCommentsData(): List<DisplayableItem> = listOf(EmptyCommentsItem())

    /**
     * Shared start of full loads and sort changes. It replaces the whole list with the skeleton
     * and blocks refresh and reply.
     */
    private fun doOnSubscribeDataActions() {
        isLoading = true
        viewState.setRefreshEnabled(false)
        viewState.setReplyVisible(false)
        viewState.setData(getProgressData())
    }

    private fun handleDataResult(commentsPaginationModel: CommentsPaginationModel) {
        hasMore = commentsPaginationModel.hasMore
        // review and book are assigned before createReviewData, which puts review at the head of
        // the list.
        review = commentsPaginationModel.reviewModel
        book = commentsPaginationModel.book
        reviewData = createReviewData(commentsPaginationModel.comments)
        viewState.setRefreshEnabled(true)
        viewState.setReplyVisible(true)
        viewState.setReviewMode(review.selfReview)
        viewState.setCurrentBook(book)
        viewState.setData(reviewData)
    }
}
