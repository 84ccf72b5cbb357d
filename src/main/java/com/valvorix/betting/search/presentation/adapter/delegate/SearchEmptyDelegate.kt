/*
 * Supplies the no-results row for positions holding a SearchEmptyItem. The view is inflated
 * straight from R.layout.row_empty without view binding, and the holder gets the bare view.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.R
import com.valvorix.betting.search.domain.model.item.SearchEmptyItem
import com.valvorix.betting.search.presentation.adapter.holder.SearchEmptyHolder

/**
 * Row shown when a query finds nothing; nothing to bind.
 */
class SearchEmptyDelegate : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * The parent is passed only for layout params. With attachToRoot false, RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchEmptyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_empty, parent, false)
        )

    /**
     * The adapter sends positions to this delegate only when this returns true.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchEmptyItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {}
}
