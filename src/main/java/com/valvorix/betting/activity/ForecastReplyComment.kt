/*
 * Forwards the comment being replied to into ForecastActivity.onReply, with one call per
 * invocation and no filtering.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.model.CommentModel

internal class ForecastReplyComment(private val activity: ForecastActivity) : (com.valvorix.betting.model.CommentModel) -> Unit {
    override fun invoke(comment: CommentModel) {
        activity.onReply(comment)
    }
}
