/*
 * Draws SearchAllTeamsItem rows with SearchAllTeamsHolder, giving each holder
 * seeAllTeamsClickListener when it is created.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.databinding.ItemSearchAllItemsBinding
import com.valvorix.betting.search.domain.model.item.SearchAllTeamsItem
import com.valvorix.betting.search.presentation.adapter.holder.SearchAllTeamsHolder

/**
 * "See all teams" row; the holder sets its label and click once, so there is nothing to bind.
 */
class SearchAllTeamsDelegate(
    private val seeAllTeamsClickListener: () -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * The view is inflated without attaching it to the parent, because RecyclerView adds the
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchAllTeamsHolder(
            ItemSearchAllItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            seeAllTeamsClickListener
        )

    /**
     * Matches by class alone; the item has no fields, so every SearchAllTeamsItem instance gets
     * this row.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchAllTeamsItem

    /**
     * Payloads are ignored too, so full and partial rebinds both leave the row as the holder built
     * it.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {}
}
