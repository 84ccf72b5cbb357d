package com.valvorix.betting.blog.domain.interactor

import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Each Boolean tells whether another page is expected. getMoreComments reports a load error as the
 * third value instead of failing the stream.
 */
interface BlogPostCommentsInteractor {

    /**
     * Get post comments
     *
     * @param blogId blog post id
     * @param commentsOrder comments order
     * @return [Flowable]<[Pair]<[Boolean],[List]>> comments
     */
    fun getComments(blogId: String, commentsOrder: CommentsOrder): Flowable<Pair<Boolean, List<BlogContentModel>>>

    /**
     * Get more post comments
     *
     * @param blogId blog post id
     * @param commentsOrder comments order
     * @return [Flowable]<[Triple]<[Boolean],[List],[Throwable]>> comments
     */
    fun getMoreComments(blogId: String, commentsOrder: CommentsOrder): Flowable<Triple<Boolean, List<BlogContentModel>, Throwable?>>

    /**
     * Post comment to post
     *
     * @param blogId blog post id
     * @param text comment text
     * @param replyId id of commented post
     * @return [Single] success
     */
    fun postComment(blogId: String, text: String, replyId: String?): Single<BlogContentModel>

    /**
     * Complaint to object
     *
     * @param objectId object id
     * @param objectClass object class
     * @param type complaint type
     * @return [Completable] success
     */
    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Completable
}
