/*
 * Declares the blog data contract as RxJava Singles: paged post lists by type, one post's screen
 * data, paged comments in a chosen order, and posting a comment, optionally under a parent.
 */
package com.valvorix.betting.blog.domain.repository

import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.PostScreenDataModel
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.model.PageInfoModel
import io.reactivex.Single
import kotlin.Pair
import kotlin.Triple

interface BlogPostRepository {

    /**
     * Paging is cursor based: after may be null, and the returned page info may also be null.
     */
    fun getPostList(
        limit: Int,
        after: String?,
        type: String
    ): Single<Pair<PageInfoModel?, List<BlogPostModel>>>

    fun getPost(postId: String): Single<PostScreenDataModel>

    fun getComments(
        after: String,
        blogId: String,
        commentsOrder: CommentsOrder
    ): Single<Triple<PageInfoModel?, List<BlogContentModel>, Set<String>>>

    fun postComment(
        blogId: String, text: String, parentId: String?
    ): Single<BlogContentModel>

}
