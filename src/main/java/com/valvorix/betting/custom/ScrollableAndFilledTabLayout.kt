/*
 * Makes a TabLayout's tabs at least an equal share of the screen width, so a few tabs fill the row
 * while many still overflow and scroll. Before each measure pass it sets every tab's minimum
 * width, then lets TabLayout measure as usual.
 */
package com.valvorix.betting.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

class ScrollableAndFilledTabLayout: TabLayout {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first child is TabLayout's internal tab strip, which holds one view per tab.
        val parent = getChildAt(0) as ViewGroup
        val childCount = parent.childCount
        // Spread the tabs over the whole screen width
        if (childCount > 0) {
            // Integer division, e.g. 1080 px over 4 tabs gives 270 px; any remainder is dropped,
            // and the whole display width is used, not this view's width.
            val tabMinWidth = context.resources.displayMetrics.widthPixels / childCount
            for (i in 0 until childCount) {
                parent.getChildAt(i).minimumWidth = tabMinWidth
            }
        }
        // Runs after the minimum widths are set, so this pass already measures with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
