/*
 * Supplies two placeholder rows for a RecyclerView built with the AdapterDelegates DSL. Each
 * delegate claims items of one progress type, inflates a fixed layout without attaching it to the
 * parent, and binds nothing, so the row shows only its static layout. Both work over
 * List<DisplayableItem>, so they belong in an adapter of that list type.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.item.BlogPostsCategoriesProgress
import com.valvorix.betting.blog.domain.item.BlogProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BlogProgressDelegates {

    /**
     * Matches only BlogProgressItem. The empty block means the view is never updated after
     * inflation, whatever the item holds.
     */
    fun blogPostsListItemProgress(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<BlogProgressItem, DisplayableItem>(
            layout = R.layout.item_blog_post_big_progress,
            on = { item, _, _ ->
                item is BlogProgressItem
            },
            layoutInflater = { parent, layoutId ->
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            },
            block = {
            }
        )

    /**
     * Follows the same pattern for BlogPostsCategoriesProgress, using the categories progress
     * layout.
     */
    fun blogPostsCategoriesProgress(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<BlogPostsCategoriesProgress, DisplayableItem>(
            layout = R.layout.item_blog_post_categories_progress,
            on = { item, _, _ ->
                item is BlogPostsCategoriesProgress
            },
            layoutInflater = { parent, layoutId ->
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            },
            block = {
            }
        )
}
