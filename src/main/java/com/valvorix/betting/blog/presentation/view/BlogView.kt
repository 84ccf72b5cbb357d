/*
 * Declares the callbacks a blog screen implements. They cover rendering contents with a title and
 * a refresh flag, reporting blog and complaint errors, showing progress, enabling sharing from a
 * section, and analytics for tapped posts and for scrolling to comments.
 */
package com.valvorix.betting.blog.presentation.view

import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.BlogTitleModel
import com.valvorix.betting.blog.domain.model.PostSectionModel

interface BlogView {
    fun onComplaint()

    fun onBlog(contents: List<BlogContentModel>, isRefresh: Boolean, title: BlogTitleModel)

    fun onBlogError(errors: List<Any>)

    fun onComplaintConnectionError()

    fun sendAnalytics(
        tappedItem: BlogPostModel,
        position: Int,
        totalCount: Int
    )

    fun sendScrolledToCommentsAnalytics()

    fun onAddSharingAbility(firstSection: PostSectionModel)

    fun showProgress(show: Boolean)

    fun hideProgress()
}
