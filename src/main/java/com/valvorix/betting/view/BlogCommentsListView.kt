/*
 * Callbacks for a blog comments screen: loading and paging results, complaint and comment-sending
 * outcomes, send progress, and prompts to verify, sign in or show a ban reason.
 */
package com.valvorix.betting.view

import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.blog.domain.model.BlogContentModel

interface BlogCommentsListView {

    fun showComments(comments: List<BlogContentModel>)

    fun showNetworkError(items: List<NetworkErrorItem>)

    fun onComplaint()

    fun onComplaintConnectionError()

    fun onNewComment(model: BlogContentModel, sent: Boolean)

    fun errorSendComment()

    fun showVerification()

    fun showAuth(initiator: AnalyticsAuthInitiator)

    fun loadMoreError()

    fun showUserBanned(reason: String)

    fun setSendMessageProgress(inProgress: Boolean)

    fun hidePtr()
}
