package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.item.BlogPostsCategoriesProgress
import com.valvorix.betting.blog.domain.item.BlogProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Delegates for loading placeholder rows. Each inflates a fixed layout and shows no item data, so
 * the bind blocks are empty.
 */
object BlogProgressDelegates {

    /**
     * Matching is by type only, so every BlogProgressItem in the list gets this same layout.
     */
    fun blogPostsListItemProgress(): AdapterDelegate<List<DisplayableItem>> =
        DslListAdapterDelegate<BlogProgressItem, DisplayableItem>(
            R.layout.item_blog_post_big_progress,
            { item, _, _ ->
                item is BlogProgressItem
            },
            {
            },
            { parent, layoutId ->
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            }
        )

    /**
     * RecyclerView attaches the row view itself, so inflation must not add it to the parent.
     */
    fun blogPostsCategoriesProgress(): AdapterDelegate<List<DisplayableItem>> =
        DslListAdapterDelegate<BlogPostsCategoriesProgress, DisplayableItem>(
            R.layout.item_blog_post_categories_progress,
            { item, _, _ ->
                item is BlogPostsCategoriesProgress
            },
            {
            },
            { parent, layoutId ->
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            }
        )
}
