/*
 * Shows or hides two overlay views while a ranking list scrolls, depending on whether the current
 * user's row is on screen. The adapter supplies the user model and maps its rank to a list
 * position, and a rank that maps to -1 stops all work for that scroll. The visible flag makes the
 * first handled scroll set the bottom view directly, without animation, and later scrolls fade the
 * views in and out.
 */
package com.valvorix.betting.users_rating.presentation.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.users_rating.presentation.adapter.RatingAdapter
import com.valvorix.betting.utils.animation.AnimationUtils

class RatingScrollListener(private val topView: View, private val bottomView: View) : RecyclerView.OnScrollListener() {
    /**
     * False until the first handled scroll sets the bottom view's starting state, and resetVisible
     * clears it again so the next scroll does the same.
     */
    private var visible = false
    /**
     * When false, onScrolled returns before touching either view.
     */
    private var allowVisibility = true

    fun resetVisible() {
        if (visible) {
            visible = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!allowVisibility) {
            return
        }
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // The completely visible range is widened by one on each side, so a user row that is
        // partly visible at an edge counts as on screen: visible items 3 to 8 give the window
        // 2..9.
        val firstVisibleUser = manager.findFirstCompletelyVisibleItemPosition() - 1
        val lastVisibleUser = manager.findLastCompletelyVisibleItemPosition() + 1

        val adapter = recyclerView.adapter as RatingAdapter
        val userModel = adapter.userModel
        val position = adapter.getPositionByRank(userModel?.rank)
        if (position == -1) return
        if (!visible) {
            visible = true
            if (position in firstVisibleUser..lastVisibleUser) {
                bottomView.visibility = View.INVISIBLE
            } else {
                bottomView.visibility = View.VISIBLE
            }
        }
        // Stops when the first completely visible item is at position 1 or less (or none is
        // found), so no fades run near the top of the list.
        if (firstVisibleUser <= 0) {
            return
        }

        // Only one overlay is faded in at a time: scrolling with negative dy brings in the bottom
        // view and other scrolling brings in the top view, and neither happens while either view
        // is already visible.
        if (position !in firstVisibleUser..lastVisibleUser) {
            if (dy < 0) {
                if (bottomView.visibility == View.VISIBLE || topView.visibility == View.VISIBLE) {
                    return
                }
                AnimationUtils.animationFadeIn(bottomView, 250)
            } else {
                if (topView.visibility == View.VISIBLE || bottomView.visibility == View.VISIBLE) {
                    return
                }
                AnimationUtils.animationFadeIn(topView, 250)
            }
        } else {
            // Once the user's row is back in the window, any visible overlay fades to invisible,
            // so its space stays in the layout.
            if (topView.visibility == View.VISIBLE) {
                AnimationUtils.animationFadeOutInvisible(topView, 250)
            }
            if (bottomView.visibility == View.VISIBLE) {
                AnimationUtils.animationFadeOutInvisible(bottomView, 250)
            }
        }
    }

    fun setRatingVisibility(allowVisibility: Boolean) {
        this.allowVisibility = allowVisibility
    }
}
