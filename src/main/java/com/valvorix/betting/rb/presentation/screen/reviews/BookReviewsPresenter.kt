/*
 * Drives a paged list of reviews for the book named by bookWebName and keeps that list in step
 * with review notifications. On first attach it subscribes to notifications and then starts the
 * first-page load. loadMore then appends later pages, swapping a trailing loader row for each new
 * page. reviewsData is the shared list: every path rebuilds it as a new list and pushes a copy to
 * the view. isLoading and hasMoreItems decide whether paging may start. bookModel is set only when
 * a first load succeeds, so writeReview, showReview and addReview depend on that having happened.
 */
package com.valvorix.betting.rb.presentation.screen.reviews

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.BookReviewInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.interactor.reviews.BookReviewsInteractor
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.BookReviewProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.UtilsFunctions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class BookReviewsPresenter(
    private val bookReviewInteractor: BookReviewInteractor,
    private val bookReviewsInteractor: BookReviewsInteractor,
    private val booksReviewEditorInteractor: BookReviewEditorInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val bookWebName: String,
    private val router: Router
) : BaseMvpPresenter<BookReviewsView>() {

    /**
     * True while a first-page or next-page request is in flight, from subscription until
     * termination; loadMore does nothing while it is set.
     */
    private var isLoading: Boolean = false
    private lateinit var bookModel: BookmakerModel
    /**
     * Assigned inside the notification stream's callable, so it exists only once that stream has
     * been subscribed; reviewComplaint reads it when publishing.
     */
    private lateinit var selfBooksEventsFilterId: String

    private var reviewsData: List<DisplayableItem> = listOf()
    private var hasMoreItems: Boolean = true
    private var selfReviewExist = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToBookNotifications()
        loadReviews()
    }

    fun loadMore() {
        // Ignored while any load runs, or after a page reported hasMore = false; only reloadData
        // sets hasMoreItems back to true.
        if (!isLoading && hasMoreItems) {
            addToDisposables {
                bookReviewsInteractor.loadMore()
                    .subscribeIoObserveMain()
                    .map {
                        hasMoreItems = it.hasMore
                        reviewsData = reviewsData.toMutableList().apply {
                            // Drops the single LoaderItem added at subscription, then appends the
                            // page, e.g. [r1, r2, loader] plus [r3] gives [r1, r2, r3].
                            indexOfFirst { item -> item is LoaderItem }.takeIf { it != -1 }?.let { index ->
                                removeAt(index)
                            }
                            addAll(it.bookReviews)
                        }
                        reviewsData.toList()
                    }
                    .doOnSubscribe {
                        // At subscription the loader row is appended and shown at once, and
                        // pull-to-refresh stays disabled until the request settles.
                        isLoading = true
                        reviewsData = reviewsData + getLoadMoreData()
                        viewState.setRefreshEnabled(false)
                        viewState.setData(reviewsData.toList())
                    }
                    .doOnTerminate {
                        isLoading = false
                    }
                    .subscribe(
                        {
                            viewState.setRefreshEnabled(true)
                            viewState.setData(it)
                        },
                        {
                            // Removing the loader row restores the list shown before the request,
                            // so a later loadMore can append a fresh loader.
                            reviewsData = reviewsData.filter { item -> item !is LoaderItem }
                            viewState.setRefreshEnabled(true)
                            viewState.setData(reviewsData.toList())
                            viewState.showLoadMoreError()
                            AppLogger.error(it)
                        }
                    )
            }
        }
    }

    /**
     * Clears paging state and rows, then runs the first-page load, which replaces the view's
     * content with progress rows.
     */
    fun reloadData() {
        hasMoreItems = true
        reviewsData = listOf()
        loadReviews()
    }

    /**
     * This subscription is returned to the caller and also added to the presenter's
     * disposables, so it is released with the presenter as well.
     */
    fun writeReview(): Disposable =
        bookReviewsInteractor.getUser()
            .subscribeIoObserveMain()
            .subscribe(
                { userId ->
                    if (userId.isEmpty()) {
                        // An empty user id is treated as not signed in.
                        viewState.showNotAuth()
                    } else {
                        (
                            reviewsData.indexOfFirst {
                                (it as? BookReviewModel)?.user?.id == userId
                            }.takeIf { it != -1 }?.let {
                                reviewsData[it] as BookReviewModel
                            } ?: BookReviewModel.createEmpty()
                            ).let {
                                // The editor gets the user's own review, matched by user id among
                                // the rows loaded so far, or a new empty review when none matches.
                                // It also gets bookModel, which needs an earlier successful load.
                                booksReviewEditorInteractor.setDataForEdit(it, bookModel)
                            }
                        // Navigation happens only after the editor data has been set.
                        router.navigateTo(BooksRatingsScreens.editReviewScreen())
                    }
                },
                {
                    AppLogger.error(it)
                }
            ).also { disposable -> addToDisposables { disposable } }

    fun showReview(bookReviewModel: BookReviewModel) {
        addToDisposables {
            bookReviewsInteractor.getUser()
                .subscribeIoObserveMain()
                .subscribe(
                    { auth ->
                        if (auth.isEmpty()) {
                            viewState.showNotAuth()
                        } else {
                            // The review and current book are handed over before navigating, and
                            // only for a signed-in user.
                            bookReviewInteractor.setCurrentBookReview(bookReviewModel, bookModel)
                            router.navigateTo(BooksRatingsScreens.reviewScreen())
                        }
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun reviewComplaint(type: ComplaintType, bookReviewModel: BookReviewModel) {
        addToDisposables {
            bookReviewInteractor.reviewComplaint(bookReviewModel, type)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        // On success the complaint is published as REVIEW_COMPLAINED, tagged with
                        // this presenter's filter id, and the review is removed locally; on error
                        // only the view is told.
                        booksNotificationsInteractor.publishNotification(
                            selfBooksEventsFilterId,
                            bookWebName,
                            bookReviewModel,
                            BookNotificationAction.REVIEW_COMPLAINED
                        )
                        removeReview(bookReviewModel)
                    },
                    {
                        viewState.reviewComplaintError()
                        AppLogger.error(it)
                    }
                )
        }
    }

    private fun loadReviews() {
        addToDisposables {
            // Shows three progress placeholders while the request runs, then replaces reviewsData
            // with the first page or shows an empty or error row.
            bookReviewsInteractor.loadReviews(bookWebName)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    isLoading = true
                    viewState.setRefreshEnabled(false)
                    viewState.setData(getProgressData())
                }
                .doOnTerminate {
                    isLoading = false
                }
                .subscribe(
                    {
                        hasMoreItems = it.hasMore
                        selfReviewExist = it.hasSelfReview
                        bookModel = it.book
                        reviewsData = it.bookReviews.toList()
                        val reviewsEmpty = it.bookReviews.isEmpty()

                        viewState.apply {
                            setEditReviewMode(it.hasSelfReview)
                            setCurrentBook(bookModel)
                            // With no reviews the empty row is shown and writing is hidden;
                            // refresh stays disabled from doOnSubscribe, as it is only re-enabled
                            // when reviews exist.
                            if (reviewsEmpty) {
                                setData(getEmptyData())
                                setWriteReviewVisible(false)
                            } else {
                                setData(it.bookReviews)
                                setRefreshEnabled(true)
                            }
                        }
                    },
                    {
                        AppLogger.error(it)
                        // reviewsData keeps its earlier value (empty after reloadData) while the
                        // view shows only the error row.
                        viewState.setData(getErrorData())
                    }
                )
        }
    }

    private fun subscribeToBookNotifications() {
        // fromCallable creates and stores the random id when the stream is subscribed, then
        // subscribes to this book's notifications with it.
        addToDisposables {
            // The filter id marks notifications published by this presenter itself
            Observable.fromCallable { UtilsFunctions.getRandomId().also { selfBooksEventsFilterId = it } }
                .flatMap { selfFilterId ->
                    booksNotificationsInteractor.subscribeToNotifications(selfFilterId, bookWebName)
                }.subscribeIoObserveMain()
                .subscribe(
                    { handleNotification(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun handleNotification(notification: BookUpdateNotification) {
        // ADD_REVIEW and UPDATE_REVIEW are handled explicitly; every other action,
        // REVIEW_COMPLAINED among them, removes the review.
        when (notification.bookNotificationAction) {
            BookNotificationAction.ADD_REVIEW -> addReview(notification.bookReviewModel)
            BookNotificationAction.UPDATE_REVIEW -> updateReview(notification.bookReviewModel)
            else -> removeReview(notification.bookReviewModel)
        }
    }

    private fun removeReview(model: BookReviewModel) {
        // Matches by review id; an id not in the list changes nothing. Removing the last remaining
        // row closes the screen instead of showing an empty list.
        reviewsData.indexOfFirst { (it as? BookReviewModel)?.id == model.id }.takeIf { it != -1 }?.let { index ->
            reviewsData = reviewsData.toMutableList().apply {
                removeAt(index)
            }
            if (reviewsData.isEmpty()) {
                viewState.closeScreen()
            } else {
                viewState.setData(reviewsData.toList())
            }
        }
    }

    private fun updateReview(model: BookReviewModel) {
        // Replaces the row in place so its position is kept; a review not among the loaded rows is
        // ignored.
        reviewsData.indexOfFirst { (it as? BookReviewModel)?.id == model.id }.takeIf { it != -1 }?.let { index ->
            reviewsData = reviewsData.toMutableList().apply {
                removeAt(index)
                add(index, model)
            }
            viewState.setData(reviewsData.toList())
        }
    }

    private fun addReview(model: BookReviewModel) {
        // The new review goes to the top and becomes the book's selfReview; bookModel must already
        // be set.
        reviewsData = reviewsData.toMutableList().apply {
            add(0, model)
        }
        bookModel = bookModel.copy(selfReview = model)
        viewState.reviewAdded(reviewsData.toList())
    }

    private fun getEmptyData(): List<EmptyItem> = listOf(EmptyItem())

    private fun getLoadMoreData(): List<LoaderItem> = listOf(LoaderItem())

    /**
     * Three placeholder rows are shown while the first page loads.
     */
    private fun getProgressData(): List<BookReviewProgressItem> = listOf(
        BookReviewProgressItem(),
        BookReviewProgressItem(),
        BookReviewProgressItem()
    )

    private fun getErrorData(): List<ErrorItem> = listOf(ErrorItem())
}
