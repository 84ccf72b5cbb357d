/*
 * Maps each SearchHeaderItem in the result list to a SearchHeaderHolder. Creation inflates the
 * header layout once per holder. Every bind hands the holder the item at that position, so a
 * recycled holder is refilled for whichever header it now shows.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.databinding.ItemSearchHeaderBinding
import com.valvorix.betting.search.domain.model.item.SearchHeaderItem
import com.valvorix.betting.search.presentation.adapter.holder.SearchHeaderHolder

/**
 * Title row above each group of results.
 */
class SearchHeaderDelegate : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchHeaderHolder(
            ItemSearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchHeaderItem

    /**
     * Both casts hold because the adapter binds here only positions that isForViewType accepted,
     * using holders this delegate created. Changing either side alone would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as SearchHeaderHolder).bind(items[position] as SearchHeaderItem)
    }
}
