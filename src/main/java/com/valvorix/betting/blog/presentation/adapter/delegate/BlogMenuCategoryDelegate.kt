/*
 * Turns each BlogMenuCategoryModel of the blog menu into a selectable category row. The holder
 * gets menuItemSelectListener once, at creation, and a model at each bind. It reports a choice as
 * a PostListTypeEnum rather than as the model.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.model.BlogMenuCategoryModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogMenuCategoryHolder
import com.valvorix.betting.databinding.ItemBlogMenuCategoryBinding

class BlogMenuCategoryDelegate(
    private val menuItemSelectListener: (PostListTypeEnum) -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): BlogMenuCategoryHolder {
        val binding = ItemBlogMenuCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogMenuCategoryHolder(binding, menuItemSelectListener)
    }

    /**
     * Claims rows by type only, so category rows and group titles can share one list.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogMenuCategoryModel
    }

    /**
     * Payloads are ignored, so any change rebinds the whole row from the model.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as BlogMenuCategoryHolder) {
            bind(items[position] as BlogMenuCategoryModel)
        }
    }
}
