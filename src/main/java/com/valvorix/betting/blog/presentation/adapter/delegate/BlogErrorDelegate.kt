/*
 * Lets a blog list reuse the forecast NetworkErrorItem as its error marker. The row is built
 * entirely when the holder is created, from withMargin and retryListener.
 */
package com.valvorix.betting.blog.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.blog.presentation.adapter.holder.BlogContentNetworkErrorHolder
import com.valvorix.betting.databinding.ItemBlogContentNetworkErrorBinding

/**
 * Shows a NetworkErrorItem with a retry button; the holder sets everything up when created.
 */
class BlogErrorDelegate(
    private val retryListener: () -> Unit,
    private val withMargin: Boolean
) : AdapterDelegate<MutableList<Any>>() {
    /**
     * withMargin is fixed per delegate, so every error row of one adapter gets the same margin
     * setting.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BlogContentNetworkErrorHolder {
        val binding = ItemBlogContentNetworkErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogContentNetworkErrorHolder(binding, withMargin, retryListener)
    }

    /**
     * Any NetworkErrorItem claims the row whatever it holds, since the item itself is never read.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is NetworkErrorItem
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Nothing to bind.
    }
}
