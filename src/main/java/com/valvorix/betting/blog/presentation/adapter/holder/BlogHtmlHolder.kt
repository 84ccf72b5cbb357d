package com.valvorix.betting.blog.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.blog.domain.model.BlogHtmlModel
import com.valvorix.betting.databinding.ItemBlogContentTextBinding
import com.valvorix.betting.utils.setHtml

class BlogHtmlHolder(
    private val binding: ItemBlogContentTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: BlogHtmlModel) {
        // A null value skips the update, so the view keeps whatever text it showed before.
        model.value?.let { binding.txtHtml.setHtml(it) }
    }
}
