/*
 * Shows the row that opens the full comment list; tapping its text calls the supplied no-argument
 * callback.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemBlogContentCommentsAllBinding

class BlogCommentAllHolder(
    private val binding: ItemBlogContentCommentsAllBinding,
    private val openCommentsListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.txtAllComments.setOnClickListener { openCommentsListener.invoke() }
    }
}
