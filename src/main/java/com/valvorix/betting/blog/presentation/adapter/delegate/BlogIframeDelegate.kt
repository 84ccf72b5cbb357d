/*
 * Renders each BlogIframeModel of a blog list as an embedded-frame block. The block is matched by
 * type, created with its binding, and filled from the model on every bind.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogIframeModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogIframeHolder
import com.valvorix.betting.databinding.ItemBlogContentIframeBinding

class BlogIframeDelegate : AdapterDelegate<MutableList<Any>>() {
    /**
     * Unlike several delegates here, this holder gets no listener, so the block reports nothing
     * back to the screen.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BlogIframeHolder {
        val binding = ItemBlogContentIframeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogIframeHolder(binding)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogIframeModel
    }

    /**
     * Payloads are ignored, so every change runs a full bind of the holder.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as BlogIframeHolder) {
            bind(items[position] as BlogIframeModel)
        }
    }
}
