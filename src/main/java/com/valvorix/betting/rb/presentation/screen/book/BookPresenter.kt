/*
 * Drives a bookmaker detail screen. On first attach it subscribes to change notifications for this
 * book, shows the preset colour and loads the combined book data, which mapCombinedData turns into
 * an ordered list of displayable items for the view. bookData, bookDataItems, reviewsShowing and
 * loading are shared across methods: navigation handlers pass bookData.book to other interactors
 * before routing. A complaint removes the review locally and publishes a notification tagged with
 * this presenter's filter id. Any notification received reloads the whole screen.
 */
package com.valvorix.betting.rb.presentation.screen.book

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.interactor.book.BookInteractor
import com.valvorix.betting.rb.domain.interactor.description.BookDescriptionInteractor
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.interactor.review.BookReviewInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.model.BookBonusHeaderModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookDescriptionHeaderModel
import com.valvorix.betting.rb.domain.model.BookDescriptionModel
import com.valvorix.betting.rb.domain.model.BookRatingsWidgetHeaderModel
import com.valvorix.betting.rb.domain.model.BookRatingsWidgetModel
import com.valvorix.betting.rb.domain.model.BookReviewHeaderModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.BookProsConsHeaderItem
import com.valvorix.betting.rb.domain.model.item.BookRatingProgressItem
import com.valvorix.betting.rb.domain.model.item.BookReviewProgressItem
import com.valvorix.betting.rb.domain.model.item.BookWriteReviewItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.item.TopBooksWidgetHeaderItem
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.sb.element.ParagraphModel
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Observable

class BookPresenter(
    private val bookInteractor: BookInteractor,
    private val bookReviewInteractor: BookReviewInteractor,
    private val bookReviewEditorInteractor: BookReviewEditorInteractor,
    private val bookDescriptionInteractor: BookDescriptionInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val bookWebName: String,
    private val bookColor: String,
    private val name: String,
    private val router: Router
) : BaseMvpPresenter<BookView>() {

    /**
     * Assigned inside the callable in subscribeToBookNotifications and read by reviewComplaint;
     * reading it before that callable has run throws UninitializedPropertyAccessException.
     */
    private lateinit var selfBooksEventsFilterId: String
    /**
     * Current list shown by the view; reviewComplained edits a copy and stores it back here.
     */
    private var bookDataItems: List<DisplayableItem> = listOf()
    /**
     * Starts as a default model, so the navigation handlers read default book fields until the
     * first load succeeds.
     */
    private var bookData: BookCombinedDataModel = BookCombinedDataModel()
    /**
     * Number of BookReviewModel rows in bookDataItems: set by mapCombinedData and decremented per
     * complaint, and at zero the review header is dropped too.
     */
    private var reviewsShowing: Int = 0

    /**
     * True from subscription until termination of getBookInfo, so checkRefreshEnabled cannot
     * re-enable refresh mid-load.
     */
    private var loading = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToBookNotifications()
        // The colour is forwarded only when non-empty; showBook passes an empty string when the
        // bookmaker has no background colour.
        if (bookColor.isNotEmpty()) {
            viewState.setBookShotData(bookColor, bookWebName)
        }
        // Runs after the notification subscription is set up, so the filter id is usually
        // generated before any complaint can be made.
        getBookInfo()
    }

    fun showEditReview() {
        // Login is checked first: logged-out users get showNotAuth, otherwise the editor receives
        // the user's own review and the book before navigating.
        addToDisposables(
            bookInteractor.checkUser()
                .subscribeIoObserveMain()
                .subscribe({ isLoggedIn ->
                    if (!isLoggedIn) {
                        viewState.showNotAuth()
                    } else {
                        bookReviewEditorInteractor.setDataForEdit(bookData.book.selfReview,
                            bookData.book)
                        router.navigateTo(BooksRatingsScreens.editReviewScreen())
                    }
                }, { error -> AppLogger.error(error) })
        )
    }

    fun showBook(bookmakerModel: BookmakerModel) = router.navigateTo(
        BooksRatingsScreens.bookScreen(
            bookWebName = bookmakerModel.bookWebName,
            bookColor = bookmakerModel.backgroundColor ?: "",
            name = bookmakerModel.name
        )
    )

    fun showDescription() {
        // The book is handed to the description interactor before routing so the description
        // screen can read it.
        bookDescriptionInteractor.setBookStructuredBodyData(bookData.book)
        router.navigateTo(BooksRatingsScreens.descriptionScreen())
    }

    fun showAllReviews() =
        router.navigateTo(BooksRatingsScreens.reviewsScreen(bookData.book.bookWebName))

    fun showAllRatings() {
        bookReviewEditorInteractor.setCurrentBook(bookData.book)
        router.navigateTo(BooksRatingsScreens.ratingsScreen(bookData.book.bookWebName))
    }

    /**
     * Clears all cached state, including the review counter, before loading again so stale counts
     * never affect later complaint removals.
     */
    fun reloadData() {
        bookData = BookCombinedDataModel()
        bookDataItems = listOf()
        reviewsShowing = 0
        getBookInfo()
    }

    /**
     * Same login gate as showEditReview; a logged-in user opens the review screen with this review
     * as current.
     */
    fun reviewReply(bookReviewModel: BookReviewModel) {
        addToDisposables(
            bookInteractor.checkUser()
                .subscribeIoObserveMain()
                .subscribe({ isLoggedIn ->
                    if (!isLoggedIn) {
                        viewState.showNotAuth()
                    } else {
                        bookReviewInteractor.setCurrentBookReview(bookReviewModel, bookData.book)
                        router.navigateTo(BooksRatingsScreens.reviewScreen())
                    }
                }, { error -> AppLogger.error(error) })
        )
    }

    fun reviewComplaint(type: ComplaintType, review: BookReviewModel) {
        // The complaint button is disabled for the whole request and re-enabled on success or
        // error; on failure the view shows a complaint error and the list is unchanged.
        addToDisposables(
            bookReviewInteractor.reviewComplaint(review, type)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setComplaintEnabled(false) }
                .doOnTerminate { viewState.setComplaintEnabled(true) }
                .subscribe({
                    // The notification is published before the local removal, carrying this
                    // presenter's filter id and the book name.
                    booksNotificationsInteractor.publishNotification(
                        selfBooksEventsFilterId, bookWebName,
                        review, BookNotificationAction.REVIEW_COMPLAINED
                    )
                    reviewComplained(review)
                }, { error ->
                    viewState.complaintError()
                    AppLogger.error(error)
                })
        )
    }

    fun showReview(bookReviewModel: BookReviewModel) {
        bookReviewInteractor.setCurrentBookReview(bookReviewModel, bookData.book)
        router.navigateTo(BooksRatingsScreens.reviewScreen())
    }

    fun showAllBonuses() =
        router.navigateTo(
            BooksRatingsScreens.bonusesScreen(bookData.book.id, bookData.book.name,
                bookData.book.bookWebName)
        )

    private fun subscribeToBookNotifications() {
        // A random id is generated when the stream is subscribed, stored as the filter id and used
        // to subscribe to notifications for this book; every emission triggers a full reload.
        addToDisposables(
            Observable.fromCallable { UtilsFunctions.getRandomId().also { selfBooksEventsFilterId = it } }
                .flatMap { selfFilterId ->
                    booksNotificationsInteractor.subscribeToNotifications(
                        selfFilterId,
                        bookWebName
                    )
                }
                .subscribeIoObserveMain()
                .subscribe({
                    reloadData()
                }, { error -> AppLogger.error(error) })
        )
    }

    /**
     * Example: reviews A and B shown, reviewsShowing is 2; complaining about A leaves 1, then B
     * leaves 0, and the review header is removed as well.
     */
    private fun reviewComplained(model: BookReviewModel) {
        val mutableList = bookDataItems.toMutableList()
        val removingPosition = mutableList.indexOfFirst { it is BookReviewModel && it.id == model.id }
        var dataChanged = false
        // If the review is not in the list, nothing is removed and the view is not updated.
        if (removingPosition != -1) {
            mutableList.removeAt(removingPosition)
            reviewsShowing--
            dataChanged = true
            if (reviewsShowing == 0) {
                val headerPosition = mutableList.indexOfFirst { it is BookReviewHeaderModel }
                if (headerPosition != -1) mutableList.removeAt(headerPosition)
            }
        }
        bookDataItems = mutableList
        if (dataChanged) viewState.setData(bookDataItems.toList())
    }

    private fun getBookInfo() =
        addToDisposables(
            bookInteractor.loadCombinedBookInfo(bookWebName)
                .filter { !it.isEmptyModel() }
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    // While loading, the header is collapsed, refresh is disabled and skeleton
                    // rows are shown.
                    viewState.setHeaderExpanded(false)
                    viewState.setRefreshEnabled(false)
                    viewState.setData(getProgressData())
                    loading = true
                }
                .doOnTerminate { loading = false }
                .subscribe({ combinedBookModel ->
                    bookData = combinedBookModel
                    viewState.setBookHeaderData(combinedBookModel.book)
                    viewState.setHeaderExpanded(true)
                    viewState.setRefreshEnabled(true)
                    // The mapped list is stored before it is sent, so later complaint removals
                    // work on what the view shows.
                    bookDataItems = mapCombinedData(combinedBookModel)
                    viewState.setData(bookDataItems.toList())
                }, { error ->
                    AppLogger.error(error)
                    viewState.setData(getErrorData())
                }, {
                    viewState.setData(getEmptyData())
                })
        )

    /**
     * Builds sections in a fixed order: bonuses, reviews, write-review, ratings, description,
     * pros/cons, then other books, each added only when its data is present.
     */
    private fun mapCombinedData(model: BookCombinedDataModel): List<DisplayableItem> {
        val items = arrayListOf<DisplayableItem>()

        //Add book bonuses
        if (model.book.bonusesCount != 0) {
            // Keyed on bonusesCount rather than the bonuses list size.
            items.add(BookBonusHeaderModel(model.book.bonusesCount))
            items.addAll(model.book.bonuses)
        }

        val reviewsToAdd = model.reviews.isNotEmpty()
        if (reviewsToAdd) {
            items.add(
                BookReviewHeaderModel(
                    reviewsCount = model.book.reviewsCount,
                    needLargeTopSpace = model.book.bonusesCount == 0
                )
            )
            items.addAll(model.reviews)
            // Left unchanged when there are no reviews, so it relies on reloadData having reset it
            // to 0.
            reviewsShowing = model.reviews.size
        }

        //Add write review widget when there are no reviews or no own review
        if (!reviewsToAdd || !model.book.hasSelfReview())
            items.add(BookWriteReviewItem())

        if (model.ratings.isNotEmpty()) {
            items.add(BookRatingsWidgetHeaderModel(model.book.name, model.book.ratingsCount))
            items.add(BookRatingsWidgetModel(model.ratings))
        }

        //Add book description
        val descriptionParagraphs =
            model.book.structuredBodyItems.filterIsInstance<ParagraphModel>().take(5)
        if (descriptionParagraphs.isNotEmpty()) {
            // The header uses the name passed to the presenter, not model.book.name.
            items.add(BookDescriptionHeaderModel(name))
            items.add(BookDescriptionModel(descriptionParagraphs))
        }

        //Add book pros/cons
        if (!model.prosConsModel.isEmptyModel) {
            items.add(BookProsConsHeaderItem())
            items.add(model.prosConsModel)
        }

        //Other books
        if (model.otherBooks.isNotEmpty()) {
            items.add(TopBooksWidgetHeaderItem())
            items.addAll(model.otherBooks)
        }
        return items
    }

    /**
     * Single error row used when loading fails.
     */
    private fun getErrorData(): List<ErrorItem> =
        listOf(ErrorItem())

    /**
     * Skeleton rows shown during loading: two review placeholders followed by one rating
     * placeholder.
     */
    private fun getProgressData(): List<DisplayableItem> =
        listOf(BookReviewProgressItem(), BookReviewProgressItem(), BookRatingProgressItem())

    private fun getEmptyData(): List<DisplayableItem> = listOf(EmptyItem())

    /**
     * Re-enables refresh only when no load is running; during a load it stays disabled until the
     * load's success callback enables it.
     */
    fun checkRefreshEnabled() {
        if (!loading) {
            viewState.setRefreshEnabled(true)
        }
    }

}
