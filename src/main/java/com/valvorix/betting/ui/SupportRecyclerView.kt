package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that shows its empty view in its place while its adapter has no items.
 */
class SupportRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var empty: View? = null
        @JvmName("assignEmpty")
        set(value) {
            field = value
            updateEmpty()
        }

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmpty()
    }

    fun setEmpty(view: View) {
        empty = view
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmpty()
    }

    /**
     * Whether the empty view is showing.
     */
    val isShowEmpty: Boolean
        get() = empty?.visibility == View.VISIBLE

    /**
     * Shows the empty view in the list's place, whatever the adapter holds.
     */
    fun showEmpty() {
        empty?.visibility = View.VISIBLE
        visibility = View.GONE
    }

    /**
     * Shows the list again in place of its empty view.
     */
    fun hideEmpty() {
        empty?.visibility = View.GONE
        visibility = View.VISIBLE
    }

    private fun updateEmpty() {
        val emptyView = empty ?: return
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
