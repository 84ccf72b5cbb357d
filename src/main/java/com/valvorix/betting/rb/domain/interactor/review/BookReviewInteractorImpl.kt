/*
 * Serves paginated comments for the selected bookmaker review and handles posting and complaints.
 * loadData fetches the first page in the user's stored order and saves the end cursor.
 * getMoreComments continues from that cursor in the order last used. The cursor and order are
 * mutable fields shared by these calls, so further pages should be requested only after a load has
 * finished.
 */
package com.valvorix.betting.rb.domain.interactor.review

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.CommentsPaginationModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.repository.CommentsRepository
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Single

class BookReviewInteractorImpl(
    private val booksRepository: BooksRepository,
    private val commentsRepository: CommentsRepository,
    private val complaintRepository: ComplaintRepository,
    private val userRepository: UserRepository
) : BookReviewInteractor {

    /**
     * Holds an empty review until setCurrentBookReview is called, and comment queries and new
     * comments use this review's id.
     */
    private var currentBookReviewModel = BookReviewModel.createEmpty()
    private var currentBook: BookmakerModel = BookmakerModel()
    /**
     * Holds the cursor for the next page. It is null before the first load, then becomes the end
     * cursor of the last page fetched, or null when that page came without paging info.
     */
    private var after: String? = null
    /**
     * True means newest first, and getSortType updates it each time a page order is chosen.
     */
    private var sortTypeDateDesc: Boolean = true


    override fun setCurrentBookReview(bookReviewModel: BookReviewModel, book: BookmakerModel) {
        currentBookReviewModel = bookReviewModel
        currentBook = book
        // Resetting the cursor and order here keeps paging state from a previous review out of the
        // new one.
        after = null
        sortTypeDateDesc = true
    }

    override fun loadData(): Single<CommentsPaginationModel> {
        // The stored order preference is read when the Single is subscribed, not when loadData is
        // called, so a preference saved just before subscribing takes effect.
        return Single.fromCallable { userRepository.isCommentsOrderType }
            .flatMap { isCommentsOrderType ->
                commentsRepository.getComments(
                    currentBookReviewModel.id,
                    ObjectType.BOOKMAKER_REVIEW,
                    null,
                    getSortType(isCommentsOrderType)
                )
            }
            .map {
                // The next getMoreComments call starts from this cursor.
                after = it.second?.endCursor
                CommentsPaginationModel(
                    comments = it.first,
                    hasMore = it.second?.hasNextPage ?: false,
                    book = currentBook,
                    reviewModel = currentBookReviewModel
                )
            }
            .doOnSubscribe {
                // Clearing the cursor on each subscribe means a reload never continues from a
                // stale cursor while the first page is in flight.
                after = null
            }
    }

    /**
     * Passes the current sortTypeDateDesc back through getSortType so later pages keep the order
     * of the last load. The model here leaves book at its default, unlike the one from loadData.
     */
    override fun getMoreComments(): Single<CommentsPaginationModel> {
        return commentsRepository.getComments(
            currentBookReviewModel.id,
            ObjectType.BOOKMAKER_REVIEW,
            after,
            getSortType(sortTypeDateDesc)
        ).map {
            after = it.second?.endCursor
            CommentsPaginationModel(
                comments = it.first,
                hasMore = it.second?.hasNextPage ?: false,
                reviewModel = currentBookReviewModel
            )
        }
    }


    /**
     * An empty user id is treated as not logged in and fails with NotAuthException before anything
     * is posted.
     */
    override fun addComment(text: String, parentId: String?): Single<Pair<CommentModel, Boolean>> {
        return userRepository.userId
            .flatMap {
                if (it.isEmpty()) {
                    Single.error(NotAuthException())
                } else {
                    commentsRepository.addComment(
                        text = text,
                        objectClass = ObjectType.BOOKMAKER_REVIEW,
                        userId = it,
                        objectId = currentBookReviewModel.id,
                        parentId = parentId
                    ).map { comment ->
                        Pair(
                            comment, userRepository.commentsSortType == CommentsOrder.NEW
                        )
                    }
                }
            }
    }

    /**
     * The complaint id joins the review id and the web name with no separator, so id "15" and web
     * name "alpha" give "15alpha".
     */
    override fun reviewComplaint(review: BookReviewModel, complaintType: ComplaintType) =
        complaintRepository.complaint(
            objectId = review.id + review.bookWebName,
            objectClass = ComplaintObjectClass.BOOK_REVIEW,
            type = complaintType
        )

    override fun commentComplaint(id: String, type: ComplaintType) =
        complaintRepository.complaint(
            objectId = id,
            objectClass = ComplaintObjectClass.COMMENT,
            type = type
        )

    /**
     * Saves the choice as a Boolean that is true for NEW, then loadData reads it back, so the
     * reloaded first page uses the new order and restarts paging.
     */
    override fun changedCommentsSortType(newSortType: CommentsOrder): Single<CommentsPaginationModel> =
        Single.fromCallable {
            userRepository.setCommentsOderType(newSortType == CommentsOrder.NEW)
        }.flatMap { loadData() }


    /**
     * Read on subscribe, true means newest first, the same flag loadData passes to getSortType.
     */
    override fun isCommentsOrderType() =
        Single.fromCallable { userRepository.isCommentsOrderType }

    // Remembers the chosen order so that later pages are loaded with the same sorting.
    private fun getSortType(sortTypeDateDesc: Boolean): CommentsOrder {
        this.sortTypeDateDesc = sortTypeDateDesc
        return if (sortTypeDateDesc) {
            CommentsOrder.NEW
        } else {
            CommentsOrder.OLD
        }
    }
}
