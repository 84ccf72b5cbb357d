/*
 * Supplies the progress row for positions holding a SearchLoaderItem. The holder is built from the
 * inflated binding.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.databinding.ItemLoaderSearchBinding
import com.valvorix.betting.search.domain.model.item.SearchLoaderItem
import com.valvorix.betting.search.presentation.adapter.holder.SearchLoaderHolder

/**
 * Progress row shown while a search runs; nothing to bind.
 */
class SearchLoaderDelegate : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchLoaderHolder(
            ItemLoaderSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchLoaderItem

    /**
     * Left empty: the loader's view shows the same thing at every position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {}
}
