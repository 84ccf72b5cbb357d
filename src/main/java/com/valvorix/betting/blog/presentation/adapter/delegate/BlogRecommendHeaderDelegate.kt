/*
 * Shows a static recommendations header row in a RecyclerView. The delegate claims positions
 * holding a PostRecommendationsHeaderItem, wraps the inflated header layout in a
 * BlogRecommendHeaderHolder, and never binds data to it.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.item.PostRecommendationsHeaderItem
import com.valvorix.betting.blog.presentation.adapter.holder.BlogRecommendHeaderHolder
import com.valvorix.betting.utils.inflate

class BlogRecommendHeaderDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BlogRecommendHeaderHolder(parent.inflate(R.layout.item_blogs_recommend_header))
    }

    /**
     * Indexes the list directly, so position must lie within items. Any other item type returns
     * false, leaving the row to another delegate.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is PostRecommendationsHeaderItem
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The header is static; nothing to bind.
    }
}
