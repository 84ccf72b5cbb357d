/*
 * Loads each content block's image source into the image view with Picasso, with no placeholder,
 * resizing or transformation.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.valvorix.betting.blog.domain.model.BlogImageModel
import com.valvorix.betting.databinding.ItemBlogContentImageBinding
import com.valvorix.betting.utils.takeNullIfEmpty

class BlogImageHolder(
    private val binding: ItemBlogContentImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: BlogImageModel) {
        Picasso.get().load(model.src?.takeNullIfEmpty()).into(binding.imgHtml)
    }
}
