/*
 * Shows each BlogImageModel in a blog list as an image block. The holder is made from its binding
 * alone and takes its content from the model at each bind.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogImageModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogImageHolder
import com.valvorix.betting.databinding.ItemBlogContentImageBinding

class BlogImageDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): BlogImageHolder {
        val binding = ItemBlogContentImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogImageHolder(binding)
    }

    /**
     * Matched by type only, so all images in the list share one view type and recycle each other's
     * holders.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogImageModel
    }

    /**
     * Payloads are ignored, so each bind is a full bind.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as BlogImageHolder) {
            bind(items[position] as BlogImageModel)
        }
    }
}
