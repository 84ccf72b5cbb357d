/*
 * Shows the blog menu as title and category rows, and a category selection reports its
 * PostListTypeEnum through the constructor listener. setData swaps the whole list, and
 * dispatchUpdates diffs a copy of the old contents against the new ones on the calling thread.
 */
package com.valvorix.betting.blog.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogMenuCategoryDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogMenuTitleDelegate
import com.valvorix.betting.utils.DiffCallback

class BlogMenuCategoriesAdapter(
    menuItemSelectListener: (type: PostListTypeEnum) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    /**
     * The fallback delegate handles any item that neither registered delegate claims.
     */
    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(BlogMenuCategoryDelegate(menuItemSelectListener))
            .addDelegate(BlogMenuTitleDelegate())
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(list: List<Any>) {
        val oldItems = items!!.toList()
        items!!.clear()
        items!!.addAll(list)
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
            .dispatchUpdatesTo(this@BlogMenuCategoriesAdapter)
    }

}
