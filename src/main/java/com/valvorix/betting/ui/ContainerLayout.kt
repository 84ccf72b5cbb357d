/*
 * Swaps this layout with a separate placeholder view: showEmpty shows the placeholder and hides
 * this layout, and hideEmpty does the reverse. setEmpty registers the placeholder, fills its two
 * texts and starts in the non-empty state.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.valvorix.betting.holders.EmptyHolder

class ContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var empty: View? = null
    /**
     * Built once, on first access, from the view set at that time; later setEmpty calls still
     * write into that first holder.
     */
    private val emptyHolder: EmptyHolder? by lazy { empty?.let { EmptyHolder(it) } }

    fun setEmpty(empty: View, txtEmpty: String, txtEmptyInfo: String) {
        this.empty = empty
        emptyHolder?.txtEmpty?.text = txtEmpty
        emptyHolder?.txtEmptyInfo?.text = txtEmptyInfo
        hideEmpty()
    }

    /**
     * Метод плохо работает, если не вызывать [setEmpty].
     * В этом случае дочерние View пропадают насовсем.
     */
    fun showEmpty() {
        empty?.isVisible = true
        visibility = View.GONE
    }

    fun hideEmpty() {
        empty?.isVisible = false
        visibility = View.VISIBLE
    }
}
