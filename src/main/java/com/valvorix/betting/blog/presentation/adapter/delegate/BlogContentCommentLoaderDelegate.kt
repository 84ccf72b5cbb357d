/*
 * Fills each BlogContentCommentLoaderModel position with the item_comment_progress layout. The
 * model is a marker, and none of its data is read.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogContentCommentLoaderModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogCommentsLoaderHolder
import com.valvorix.betting.databinding.ItemCommentProgressBinding

class BlogContentCommentLoaderDelegate : AdapterDelegate<MutableList<Any>>() {
    /**
     * Only the binding's root view reaches the holder. The binding object itself is not kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemCommentProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogCommentsLoaderHolder(binding.root)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogContentCommentLoaderModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The comment placeholder is static; nothing to bind.
    }
}
