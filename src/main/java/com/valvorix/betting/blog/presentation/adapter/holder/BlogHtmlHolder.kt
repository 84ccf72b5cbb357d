package com.valvorix.betting.blog.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.blog.domain.model.BlogHtmlModel
import com.valvorix.betting.databinding.ItemBlogContentTextBinding
import com.valvorix.betting.utils.setHtml

class BlogHtmlHolder(
    private val binding: ItemBlogContentTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: BlogHtmlModel) {
        // A null value clears the view, so no text from a previous block remains.
        binding.txtHtml.setHtml(model.value ?: "")
    }
}
