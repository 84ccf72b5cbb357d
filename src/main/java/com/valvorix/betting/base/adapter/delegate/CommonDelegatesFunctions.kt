/*
 * Wires up an expandable section: it sets the arrow angle and the divider's visibility from the
 * current state, then makes the title toggle the section with an arrow animation.
 */
package com.valvorix.betting.base.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout
import com.valvorix.betting.utils.visible

object CommonDelegatesFunctions {

    fun initExpandable(
        ltExpandable: ExpandableLayout,
        imgArrow: ImageView,
        vDivider: View,
        ltTitle: LinearLayout,
        getAnalyticsType: () -> String,
        analyticsExpandableListener: (String, Boolean) -> Unit
    ) {

        // Expanded puts the arrow at 0 degrees and collapsed puts it at 180; the flag is also
        // passed to the divider's visibility.
        val (expandableState, rotateState) =
            if (ltExpandable.isExpanded) {
                true to 0f
            } else {
                false to 180f
            }

        imgArrow.rotation = rotateState
        vDivider.visible(expandableState)

        ltTitle.setOnClickListener {
            // Analytics receives the state before the toggle, so a tap on an expanded section
            // reports true.
            analyticsExpandableListener(
                getAnalyticsType(),
                ltExpandable.isExpanded
            )
            if (ltExpandable.isExpanded) {
                rotation(imgArrow, 0f, 180f)
                ltExpandable.collapse()
            } else {
                rotation(imgArrow, 180f, 360f)
                ltExpandable.expand()
            }
        }
    }
}
