/*
 * Drives the top-bookmakers list screen. On first attach it subscribes to review-added
 * notifications and then loads the list, which the view shows as a progress row, then as the
 * books, an empty row or an error row. The loaded list is cached in topBooks, and notification
 * handling copies and patches that cache so a new review raises one book's count without a reload.
 * The open methods pass the book's bookWebName to router screens.
 */
package com.valvorix.betting.rb.presentation.screen.top

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.interactor.top_books.TopBooksInteractor
import com.valvorix.betting.rb.domain.model.item.BookRatingProgressItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens
import com.valvorix.betting.utils.subscribeIoObserveMain

class TopBooksPresenter(
    private val topBooksInteractor: TopBooksInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val bookReviewEditorInteractor: BookReviewEditorInteractor,
    private val router: Router
) : BaseMvpPresenter<TopBooksView>() {

    /**
     * Last loaded list. reloadData clears it and each handled notification replaces it. While it
     * is empty, every notification yields an empty list and is filtered out.
     */
    private var topBooks: List<BookmakerModel> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription starts before loading, so notifications that arrive before loadBooks
        // succeeds find topBooks empty and are dropped.
        subscribeToBookNotifications()
        loadBooks()
    }

    fun reloadData() {
        topBooks = emptyList()
        loadBooks()
    }

    fun openRatings(bookModel: BookmakerModel) {
        bookReviewEditorInteractor.setCurrentBook(bookModel)
        router.navigateTo(BooksRatingsScreens.ratingsScreen(bookModel.bookWebName))
    }

    fun openReviews(bookModel: BookmakerModel) {
        router.navigateTo(BooksRatingsScreens.reviewsScreen(bookModel.bookWebName))
    }

    fun openBookScreen(bookModel: BookmakerModel) {
        router.navigateTo(
            BooksRatingsScreens.bookScreen(
                bookModel.bookWebName,
                bookModel.backgroundColor ?: "",
                bookModel.name
            )
        )
    }

    private fun loadBooks() {
        addToDisposables {
            topBooksInteractor.loadTopBooks()
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    // Refresh stays disabled through the load and after an empty or failed result,
                    // and only a non-empty result turns it back on.
                    viewState.setRefreshEnabled(false)
                    viewState.setData(getProgressData())
                }
                .subscribe(
                    { books ->
                        topBooks = books
                        if (books.isEmpty()) {
                            viewState.setData(getEmptyData())
                        } else {
                            viewState.setData(books.toList())
                            viewState.setRefreshEnabled(true)
                        }
                    },
                    { error ->
                        AppLogger.error(error)
                        // topBooks keeps whatever it held before, which is the empty list after
                        // reloadData.
                        viewState.setData(getErrorData())
                    }
                )
        }
    }

    private fun subscribeToBookNotifications() {
        addToDisposables {
            booksNotificationsInteractor.subscribeToNotifications(
                actionsFilters = setOf(BookNotificationAction.ADD_REVIEW)
            )
                .map { handleNotification(it) }
                .filter { updatedData -> updatedData.isNotEmpty() }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setData(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    // Increments the review count of the notified book; returns an empty list when the book is not in the top
    private fun handleNotification(notification: BookUpdateNotification): List<BookmakerModel> {
        // Works on a copy and replaces the book at the same index, so the order is kept. Example:
        // with [A(3 reviews), B(5)] and a notification for B, the index is 1 and the result is
        // [A(3), B(6)]. For an unlisted C, the index is -1 and an empty list is returned.
        val books = topBooks.toMutableList()
        val index = books.indexOfFirst { it.bookWebName == notification.bookWebName }
        val isUpdated = index != -1
        if (isUpdated) {
            val book = books[index]
            val updatedBook = book.copy(reviewsCount = book.reviewsCount + 1)
            books.removeAt(index)
            books.add(index, updatedBook)
        }
        // Reassigned even when no book matched, in which case the contents equal the previous
        // list.
        topBooks = books
        return if (isUpdated) books.toList() else emptyList()
    }

    /**
     * Each of these helpers returns a single-item list, so setData replaces the whole list with
     * one placeholder row.
     */
    private fun getProgressData(): List<BookRatingProgressItem> {
        return listOf(BookRatingProgressItem())
    }

    private fun getEmptyData(): List<EmptyItem> {
        return listOf(EmptyItem())
    }

    private fun getErrorData(): List<ErrorItem> {
        return listOf(ErrorItem())
    }


}
