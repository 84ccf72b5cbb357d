/*
 * Handles the comments of one bookmaker review. setCurrentBookReview selects the review and
 * bookmaker, and after that callers load comments page by page, post comments, file complaints and
 * switch the sort order.
 */
package com.valvorix.betting.rb.domain.interactor.review

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.CommentsPaginationModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import io.reactivex.Completable
import io.reactivex.Single

interface BookReviewInteractor {

    fun setCurrentBookReview(bookReviewModel: BookReviewModel, book: BookmakerModel)

    fun loadData(): Single<CommentsPaginationModel>

    fun getMoreComments(): Single<CommentsPaginationModel>

    /**
     * In the implementation the Boolean in the result is true when the user's stored comment order
     * is NEW.
     */
    fun addComment(text: String, parentId: String?): Single<Pair<CommentModel, Boolean>>

    fun reviewComplaint(review: BookReviewModel, complaintType: ComplaintType): Completable

    fun commentComplaint(id: String, type: ComplaintType): Completable

    fun changedCommentsSortType(newSortType: CommentsOrder): Single<CommentsPaginationModel>

    fun isCommentsOrderType(): Single<Boolean>
}
