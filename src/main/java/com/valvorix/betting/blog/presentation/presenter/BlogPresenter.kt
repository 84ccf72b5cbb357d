package com.valvorix.betting.blog.presentation.presenter

import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.presenter.impl.AbstractPresenter

/**
 * BlogPresenter
 */
interface BlogPresenter : AbstractPresenter {

    /**
     * Get blog post
     *
     * @param id   blog post id
     */
    fun getBlog(id: String)

    /**
     * Send complaint to moderation
     *
     * @param objectId  blog post id
     * @param complObjectClass  blog post class object
     * @param complaintType  type of complaint
     */
    fun complaint(objectId: String, complObjectClass: ComplaintObjectClass, complaintType: ComplaintType)

    /**
     * Prepare post open analytics
     *
     * @param blogPostModel post model
     * @param position position in list
     */
    fun prepareOpenBlogAnalytics(blogPostModel: BlogPostModel, position: Int)

    /**
     * Call when user on bottom of post, post with comments
     */
    fun commentShowed()
}
