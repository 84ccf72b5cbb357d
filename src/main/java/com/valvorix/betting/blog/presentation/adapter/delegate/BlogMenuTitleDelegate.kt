/*
 * Shows the title of each BlogMenuTitleCategoryModel group in the blog menu, reading only its
 * string resource id.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.model.BlogMenuTitleCategoryModel
import com.valvorix.betting.databinding.ItemBlogMenuTitleBinding

/**
 * Title of a group in the blog categories menu.
 */
class BlogMenuTitleDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemBlogMenuTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A bare anonymous holder is enough because the title view is looked up again from
        // itemView on each bind.
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogMenuTitleCategoryModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // ItemBlogMenuTitleBinding.bind finds txtTitle in the recycled view each time. setText
        // treats titleRes as a string resource id.
        ItemBlogMenuTitleBinding.bind(holder.itemView).txtTitle
            .setText((items[position] as BlogMenuTitleCategoryModel).titleRes)
    }
}
