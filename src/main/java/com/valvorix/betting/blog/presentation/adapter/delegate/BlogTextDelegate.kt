/*
 * Renders the BlogHtmlModel entries of a mixed list as text rows. isForViewType picks them out by
 * type, onCreateViewHolder wraps ItemBlogContentTextBinding in a BlogHtmlHolder, and
 * onBindViewHolder hands the model at that position to the holder.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogHtmlModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogHtmlHolder
import com.valvorix.betting.databinding.ItemBlogContentTextBinding

class BlogTextDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): BlogHtmlHolder {
        // Passes false for attachToParent because RecyclerView attaches the row itself.
        val binding = ItemBlogContentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogHtmlHolder(binding)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogHtmlModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isForViewType having matched a BlogHtmlModel at this position and
        // on the holder coming from onCreateViewHolder; otherwise they throw ClassCastException.
        with(holder as BlogHtmlHolder) {
            bind(items[position] as BlogHtmlModel)
        }
    }
}
