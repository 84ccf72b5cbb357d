/*
 * Fills each BlogContentLoaderModel position with the general item_progress layout. The model is
 * only a marker and is never read.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.model.BlogContentLoaderModel
import com.valvorix.betting.blog.presentation.adapter.holder.BlogContentLoaderHolder
import com.valvorix.betting.utils.inflate

class BlogLoaderDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BlogContentLoaderHolder(parent.inflate(R.layout.item_progress))
    }

    /**
     * Checks only the type, so adding or removing the model is what shows or hides the loader.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BlogContentLoaderModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The loader is static; nothing to bind.
    }
}
