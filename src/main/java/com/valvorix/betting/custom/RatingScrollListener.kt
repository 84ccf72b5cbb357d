/*
 * Fades two floating views in and out around a rating list as it scrolls, based on where the
 * current user's position lies compared with the completely visible rows. visible marks that
 * bottomView's starting state has been set; resetVisible clears it so the next scroll sets it
 * again. setRatingVisibility switches the whole behaviour on or off.
 */
package com.valvorix.betting.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.valvorix.betting.adapter.RatingListAdapter
import com.valvorix.betting.utils.animation.AnimationUtils

class RatingScrollListener(private val topView: View, private val bottomView: View) : RecyclerView.OnScrollListener() {

    private var visible = false

    /**
     * While this is false, onScrolled changes nothing, and both views keep their current
     * visibility.
     */
    private var allowVisibility = true

    fun resetVisible() {
        if (visible)
            visible = false
    }

    // Shows the pinned user row above or below the list while the user's own rank is scrolled out of view
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (allowVisibility && recyclerView != null) {
            recyclerView.layoutManager.run {

                // The range is widened by one row on each side, so a partly visible user row next
                // to the full rows counts as on screen. For example, full rows 5..9 give the range
                // 4..10.
                val firstPosition = (this as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() - 1

                val lastPosition = findLastCompletelyVisibleItemPosition() + 1

                val adapter = recyclerView.adapter as RatingListAdapter
                val userRankPosition = adapter.getPositionByRank(adapter.userRate)

                // A user position of 0 or below skips all the visibility logic.
                if (userRankPosition > 0) {
                    if (!visible) {
                        visible = true
                        if (firstPosition <= userRankPosition && (userRankPosition <= lastPosition)) {
                            bottomView.visibility = View.INVISIBLE
                        } else {
                            bottomView.visibility = View.VISIBLE
                        }
                    }

                    // Fades only run once the first full row is at position 2 or later, so they
                    // never happen at the very top of the list.
                    if (firstPosition > 0) {
                        if (firstPosition > userRankPosition || (userRankPosition > lastPosition)) {
                            // Scrolling up fades in bottomView and scrolling down fades in
                            // topView. Neither fades in while the other view is already visible.
                            if (dy < 0) {
                                if (!(bottomView.visibility == View.VISIBLE || topView.visibility == View.VISIBLE)) {

                                    AnimationUtils.animationFadeIn(bottomView, 250L)

                                }

                            } else {
                                if (topView.visibility != View.VISIBLE) {
                                    if (!(bottomView.visibility == View.VISIBLE )) {
                                        AnimationUtils.animationFadeIn(topView, 250L)

                                    }
                                }
                            }
                        } else {
                            // When the user row is back within range, any visible view fades out
                            // to INVISIBLE.
                            if (topView.visibility == View.VISIBLE) {
                                AnimationUtils.animationFadeOutInvisible(topView, 250L)

                            }
                            if (bottomView.visibility == View.VISIBLE) {
                                AnimationUtils.animationFadeOutInvisible(bottomView, 250L)

                            }
                        }
                    }

                }
            }
        }
    }

    fun setRatingVisibility(visibility: Boolean){
        allowVisibility = visibility
    }
}
