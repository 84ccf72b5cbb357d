/*
 * Adds a row that leads to a post's full comments wherever a BlogContentAllCommentsModel is in the
 * list.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogContentAllCommentsModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogCommentAllHolder
import com.valvorix.betting.databinding.ItemBlogContentCommentsAllBinding

/**
 * The listener takes no arguments, so whoever supplies it must already know which post's comments
 * to open.
 */
class BlogCommentAllDelegate(
    private val openCommentsListener: () -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): BlogCommentAllHolder {
        val binding = ItemBlogContentCommentsAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogCommentAllHolder(binding, openCommentsListener)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogContentAllCommentsModel
    }

    /**
     * bind() takes no item because the model only marks where the row goes. Payloads are ignored.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as BlogCommentAllHolder).bind()
    }
}
