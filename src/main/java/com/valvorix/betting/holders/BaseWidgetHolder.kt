/*
 * Provides the collapsible header shared by widget rows. Tapping the title toggles an
 * ExpandableLayout, animates the arrow, and shows the divider only while the section is expanded.
 * Subclasses supply an analytics type, which is sent to the listener passed in, together with the
 * state as it was before the toggle.
 */
package com.valvorix.betting.holders

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout

abstract class BaseWidgetHolder(val view: View,
                                private val analyticsExpandableListener: (String, Boolean) -> Unit) : RecyclerView.ViewHolder(view) {

    private val imgArrow: ImageView = view.findViewById(R.id.imgArrow)
    private val ltExpandable: ExpandableLayout = view.findViewById(R.id.ltExpandable)
    private val ltTitle: LinearLayout = view.findViewById(R.id.ltTitle)
    val txtName: TextView = view.findViewById(R.id.txtName)
    private val vDivider: View = view.findViewById(R.id.vDivider)

    abstract fun getAnalyticsType(): String

    /**
     * Matches the arrow and divider to the layout's starting state: 0 degrees and a visible
     * divider when expanded, 180 degrees and a hidden divider when collapsed.
     */
    init {
        if (ltExpandable.isExpanded) {
            vDivider.visibility = View.VISIBLE
            imgArrow.rotation = 0f
        } else {
            vDivider.visibility = View.GONE
            imgArrow.rotation = 180f
        }

        ltTitle.setOnClickListener {
            // The state is read before toggling, so true here means the user is collapsing the
            // section.
            analyticsExpandableListener.invoke(getAnalyticsType(), ltExpandable.isExpanded)
            if (ltExpandable.isExpanded) {
                rotation(imgArrow, 0f, 180f)
                ltExpandable.collapse()
                vDivider.visibility = View.GONE
            } else {
                rotation(imgArrow, 180f, 360f)
                ltExpandable.expand()
                vDivider.visibility = View.VISIBLE
            }
        }
    }

    private fun rotation(view: ImageView, startOffset: Float, endOffset: Float) {
        var from = startOffset
        var to = endOffset

        // view.rotation is set only in init and the animation never changes it, so when the row
        // started collapsed both angles are shifted by 180; for example, expanding then animates
        // from 360 to 540 instead of 180 to 360.
        if (view.rotation == 180f) {
            from += 180f
            to += 180f
        }

        val animation = RotateAnimation(
                from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 400
        animation.repeatCount = 0
        // fillAfter keeps the final angle on screen after the 400 ms animation ends.
        animation.fillAfter = true

        view.startAnimation(animation)
    }
}
