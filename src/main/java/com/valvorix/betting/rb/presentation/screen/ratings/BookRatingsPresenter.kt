/*
 * Loads a bookmaker's ratings together with the current book data and shows them in the view. It
 * reloads them whenever a review notification arrives for the same bookmaker. onFirstViewAttach
 * starts both streams once. The first load caches the book in currentBookModel, and showEditReview
 * later hands that book to the review editor. Progress, empty and error states are each shown as a
 * one-item list of a placeholder item, and the refresh control is disabled while a load runs.
 */
package com.valvorix.betting.rb.presentation.screen.ratings

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.book_rating.BookRatingInteractor
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.model.BooksRatingsModel
import com.valvorix.betting.rb.domain.model.item.BookRatingProgressItem
import com.valvorix.betting.rb.domain.model.item.BookRatingsEmptyItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class BookRatingsPresenter(
    private val bookRatingInteractor: BookRatingInteractor,
    private val bookReviewEditorInteractor: BookReviewEditorInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val bookReviewInteractor: BookReviewEditorInteractor,
    private var bookName: String,
    private val router: Router
) : BaseMvpPresenter<BookRatingsView>() {

    /**
     * Set only when loadBookRatings succeeds; because it is lateinit, reading it before then
     * throws.
     */
    private lateinit var currentBookModel: BookmakerModel

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBookRatings()
        subscribeToBookNotifications()
    }

    /**
     * The zip emits only if both sources succeed. If either fails, the error item is shown and
     * refresh stays disabled, because only the success branch turns it back on.
     */
    fun loadBookRatings() {
        addToDisposables {
            Single.zip(
                bookRatingInteractor.loadBookRatings(bookName).subscribeOn(Schedulers.io()),
                bookReviewInteractor.getCurrentBookData().subscribeOn(Schedulers.io()),
                BiFunction { ratings: BooksRatingsModel, book: BookmakerModel -> ratings to book }
            )
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    // Refresh is locked and a progress item replaces the list while the load runs.
                    viewState.setRefreshEnabled(false)
                    viewState.setData(getProgressItem())
                }
                .subscribe(
                    { (model, book) ->
                        currentBookModel = book
                        viewState.setCurrentBook(currentBookModel)
                        viewState.setRefreshEnabled(true)
                        // An empty ratings list becomes a single empty-state item, and divider
                        // mode is left unchanged in that case.
                        if (model.ratings.isEmpty()) {
                            viewState.setData(getEmptyData())
                        } else {
                            // hasLine is taken from the model's hasSelfRating flag.
                            viewState.setDividerMode(hasLine = model.hasSelfRating)
                            viewState.setData(model.ratings)
                        }
                    },
                    { error ->
                        AppLogger.error(error)
                        viewState.setData(getError())
                    }
                )
        }
    }

    /**
     * Requires an earlier successful load. The cached book and its self review are handed to the
     * editor interactor before navigating, so the data is already set when the editor screen
     * opens.
     */
    fun showEditReview() {
        val myReview = currentBookModel.selfReview
        bookReviewEditorInteractor.setDataForEdit(bookReviewModel = myReview, book = currentBookModel)
        router.navigateTo(BooksRatingsScreens.editReviewScreen())
    }

    /**
     * Only UPDATE_REVIEW and ADD_REVIEW notifications for this bookName trigger a reload. Each
     * reload pushes the raw ratings list, so an empty result shows as an empty list, and the
     * current book and divider mode are not updated here.
     */
    private fun subscribeToBookNotifications() {
        addToDisposables {
            booksNotificationsInteractor
                .subscribeToNotifications(
                    webNameFilter = bookName,
                    actionsFilters = setOf(
                        BookNotificationAction.UPDATE_REVIEW,
                        BookNotificationAction.ADD_REVIEW
                    )
                )
                .flatMap {
                    bookRatingInteractor.loadBookRatings(bookName)
                        .map<List<DisplayableItem>> { it.ratings }
                        .onErrorReturn { error ->
                            AppLogger.error(error)
                            // Turning a failed reload into the error list keeps the notification
                            // subscription alive for later notifications.
                            getError()
                        }
                        .toObservable()
                }
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setRefreshEnabled(false) }
                .doOnTerminate { viewState.setRefreshEnabled(true) }
                .subscribe(
                    { viewState.setData(it) },
                    { error ->
                        AppLogger.error(error)
                        // Reached only if the notification stream itself fails, which ends the
                        // subscription.
                        viewState.setData(getError())
                    }
                )
        }
    }

    /**
     * Each placeholder list holds one item, which replaces whatever list the view was showing.
     */
    private fun getEmptyData(): List<DisplayableItem> = listOf(BookRatingsEmptyItem())

    private fun getError(): List<DisplayableItem> = listOf(ErrorItem())

    private fun getProgressItem(): List<DisplayableItem> = listOf(BookRatingProgressItem())
}
