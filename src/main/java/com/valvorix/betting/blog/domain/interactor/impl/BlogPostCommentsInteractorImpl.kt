/*
 * Loads blog post comments page by page, posts new comments and sends complaints. Paging rests on
 * two fields shared between calls: lastId holds the cursor for the next page, and commentsData
 * holds the comments loaded so far. getComments resets these to a first page, and after that each
 * getMoreComments call appends the next page. Both streams first emit placeholder loader rows, so
 * the screen can show progress before data arrives.
 */
package com.valvorix.betting.blog.domain.interactor.impl

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.blog.domain.interactor.BlogPostCommentsInteractor
import com.valvorix.betting.blog.domain.model.BlogContentCommentLoaderModel
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class BlogPostCommentsInteractorImpl(
        private val commentsRepository: BlogPostRepository,
        private val userRepository: UserRepository,
        private val complaintRepository: ComplaintRepository
) : BlogPostCommentsInteractor {

    /**
     * Cursor for the next page. An empty value means the first page, and mapCommentsData
     * overwrites it after every loaded page.
     */
    private var lastId = ""
    private var commentsData = listOf<BlogContentModel>()

    override fun getComments(
            blogId: String,
            commentsOrder: CommentsOrder
    ): Flowable<Pair<Boolean, List<BlogContentModel>>> {
        // Wrapping the reset in fromCallable delays it until subscription, so lastId is cleared
        // right before the first page is requested.
        return Single.fromCallable {
            lastId = ""
            lastId
        }
                .flatMap { commentsRepository.getComments(it, blogId, commentsOrder) }
                .map { (pageInfo, blogContent, complainedComments) ->
                    val list = mapCommentsData(pageInfo, blogContent, complainedComments)
                    // Stores a copy as the start of commentsData. A null pageInfo reports that
                    // there is no next page.
                    commentsData = list.toList()
                    (pageInfo?.hasNextPage == true) to list
                }
                .toFlowable()
                .startWith(getLoaderItems())
    }

    override fun getMoreComments(
            blogId: String,
            commentsOrder: CommentsOrder
    ): Flowable<Triple<Boolean, List<BlogContentModel>, Throwable?>> {
        // lastId is read when this method is called, so the call must come after the previous page
        // has finished loading. Otherwise the same page is fetched again.
        return commentsRepository.getComments(lastId, blogId, commentsOrder)
                .map { (pageInfo, blogContent, complainedComments) ->
                    val list = mapCommentsData(pageInfo, blogContent, complainedComments)
                    commentsData = commentsData + list
                    Triple<Boolean, List<BlogContentModel>, Throwable?>(
                            pageInfo?.hasNextPage == true,
                            commentsData.toList(),
                            null
                    )
                }
                .toFlowable()
                .startWith(getMoreLoaderItems())
                .onErrorReturn(this::getLoadMoreErrorData)
    }

    private fun mapCommentsData(
            pageInfo: PageInfoModel?,
            list: List<BlogContentModel>,
            complainedSet: Set<String>
    ): List<BlogContentModel> {
        // Updated as a side effect of every mapping. A missing cursor resets it to empty.
        lastId = pageInfo?.endCursor ?: ""
        // Example: comments a, b, c with complainedSet {b} give a, c. Items that are not
        // CommentModel are always kept.
        return list
                .filter {
                    if (it is CommentModel) !complainedSet.contains(it.id)
                    else true
                }
    }

    override fun postComment(blogId: String, text: String, replyId: String?): Single<BlogContentModel> {
        return userRepository.userId.flatMap {
            // An empty user id is treated as no signed-in user, and the comment is not sent.
            if (it.isEmpty()) Single.error(NotAuthException())
            else commentsRepository.postComment(blogId, text, replyId)
        }
    }

    override fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Completable {
        return complaintRepository.complaint(objectId, objectClass, type)
    }

    private fun getLoaderItems(): Pair<Boolean, List<BlogContentModel>> {
        return true to listOf(
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel()
        )
    }

    private fun getMoreLoaderItems(): Triple<Boolean, List<BlogContentModel>, Throwable?> {
        // Appends four loader rows to the loaded comments but does not store them in commentsData.
        return Triple(true, commentsData + listOf(
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel(),
                BlogContentCommentLoaderModel()
        ), null)
    }

    /**
     * Turns the error into a value, so the stream ends without an error. The flag stays true so
     * another load can be tried, and the throwable lets the screen show the failure.
     */
    private fun getLoadMoreErrorData(throwable: Throwable): Triple<Boolean, List<BlogContentModel>, Throwable?> {
        AppLogger.error(throwable)
        commentsData = filterProgress(commentsData)
        return Triple(true, commentsData.toList(), throwable)
    }

    private fun filterProgress(list: List<BlogContentModel>): List<BlogContentModel> {
        return list.filter { it !is Progress }
    }
}
