/*
 * Shows the item_blog_comments_title layout at each BlogCommentsTitleModel position in a blog
 * list. The model is checked only for its type.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.model.BlogCommentsTitleModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogCommentsTitleHolder
import com.valvorix.betting.utils.inflate

class BlogCommentsTitleDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BlogCommentsTitleHolder(parent.inflate(R.layout.item_blog_comments_title))
    }

    /**
     * This is a type check only, so several BlogCommentsTitleModel items would each get a title
     * row.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogCommentsTitleModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The title is static; nothing to bind.
    }
}
