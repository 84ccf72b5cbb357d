/*
 * Wraps the caller's callback so that each expand toggle also shows or hides the divider. It then
 * sets the starting divider visibility and arrow rotation from the current state of ltExpandable.
 */
package com.valvorix.betting.holders

import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.holders.widget.base.BaseWidgetHolder

open class BaseStatisticHolder(view: View, callback: ExpandableCallback) : BaseWidgetHolder(view, object : ExpandableCallback {
    // Told the state before the toggle, so the divider takes the opposite one.
    override fun onExpandable(expandable: Boolean) {
        callback.onExpandable(expandable)
        // The view is looked up by id because the callback object is built as a superclass
        // constructor argument, before vDivider is set.
        view.findViewById<View>(R.id.vDivider).visibility = if (expandable) View.GONE else View.VISIBLE
    }
}) {
    private val vDivider: View

    init {
        vDivider = view.findViewById(R.id.vDivider)

        // Expanded shows the divider with the arrow at 0 degrees. Collapsed hides it and turns the
        // arrow to 180.
        if (ltExpandable.isExpanded) {
            vDivider.visibility = View.VISIBLE
            imgArrow.rotation = 0f
        } else {
            vDivider.visibility = View.GONE
            imgArrow.rotation = 180f
        }
    }
}
