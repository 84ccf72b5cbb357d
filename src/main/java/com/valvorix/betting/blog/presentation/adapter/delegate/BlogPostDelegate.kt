/*
 * Puts recommended posts, which are BlogPostModel items in a MutableList<Any>, into the same large
 * cards that BlogDelegate uses for the blog list. It uses the same holder and the same listener
 * shape.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogHolder
import com.valvorix.betting.databinding.ItemBlogPostBigBinding

/**
 * Recommended posts under a post's content.
 */
class BlogPostDelegate(
    private val openBlogCLickListener: (BlogPostModel, ImageView, Int) -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    /**
     * The ImageView and Int that the listener receives are supplied inside BlogHolder, not here.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BlogHolder {
        val binding = ItemBlogPostBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogHolder(binding, openBlogCLickListener)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogPostModel
    }

    /**
     * Payloads are ignored, so each bind fills the whole card from the model.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as BlogHolder) {
            bind(items[position] as BlogPostModel)
        }
    }
}
