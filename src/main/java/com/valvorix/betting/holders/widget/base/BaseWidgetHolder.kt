/*
 * Finds an expandable section's arrow, content, title and name views in one item view and makes a
 * tap on the title toggle the section. Each tap reports the current state to the callback, then
 * spins the arrow and collapses or expands the layout.
 */
package com.valvorix.betting.holders.widget.base

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout

open class BaseWidgetHolder(private val view: View, val callback: ExpandableCallback) {

    val imgArrow = view.findViewById(R.id.imgArrow) as ImageView
    val ltExpandable = view.findViewById(R.id.ltExpandable) as ExpandableLayout
    private val ltTitle = view.findViewById(R.id.ltTitle) as LinearLayout
    val txtName = view.findViewById(R.id.txtName) as TextView

    init {
        // The arrow is set to 0 degrees when expanded and 180 when collapsed; rotation() later
        // reads this value to offset its angles.
        if (ltExpandable.isExpanded) imgArrow.rotation = 0f else imgArrow.rotation = 180f
        ltTitle.setOnClickListener {
            // This is the state before the toggle, so true means the section is about to collapse.
            callback.onExpandable(ltExpandable.isExpanded)
            if (ltExpandable.isExpanded) {
                rotation(imgArrow, 0f, 180f)
                ltExpandable.collapse()
            } else {
                rotation(imgArrow, 180f, 360f)
                ltExpandable.expand()
            }
        }
    }

    /**
     * Spins about the image's centre for 400 ms and keeps the final frame. The angles shift by 180
     * when the view's rotation property is 180, so 180 to 360 becomes 360 to 540; the animation
     * does not change that property, so the value set in init decides the offset.
     */
    fun rotation(imageView: ImageView, rotationFrom: Float, rotationTo: Float) {
        var from = rotationFrom
        var to = rotationTo
        if (imageView.rotation == 180f) {
            from += 180
            to += 180
        }
        val clockRotation = RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        clockRotation.duration = 400
        clockRotation.repeatCount = 0
        clockRotation.fillAfter = true
        imageView.startAnimation(clockRotation)
    }

}
