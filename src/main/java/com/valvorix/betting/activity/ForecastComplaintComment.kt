/*
 * Forwards a complaint about a comment, together with its list position, to
 * ForecastActivity.complaintComment.
 */
package com.valvorix.betting.activity

internal class ForecastComplaintComment(private val activity: ForecastActivity) : (String, Int) -> Unit {
    override fun invoke(commentId: String, position: Int) {
        activity.complaintComment(commentId, position)
    }
}
