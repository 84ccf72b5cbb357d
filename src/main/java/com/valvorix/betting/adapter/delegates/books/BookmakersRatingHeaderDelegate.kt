/*
 * Supplies the header row of the bookmakers rating widget for a TopBooksWidgetHeaderItem in a
 * DisplayableItem list. The only input the row takes is the see-all listener, which the holder
 * gets when it is created, so binding has nothing to do.
 */
package com.valvorix.betting.adapter.delegates.books

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemBookmakersHeaderBinding
import com.valvorix.betting.holders.books.BookmakersRatingHeaderHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.TopBooksWidgetHeaderItem

/**
 * The header of the bookmakers rating widget in the forecast feeds; the holder sets everything
 * once, so nothing is bound.
 */
class BookmakersRatingHeaderDelegate(
    private val seeAllBookmakersListener: () -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BookmakersRatingHeaderHolder(
            ItemBookmakersHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            seeAllBookmakersListener
        )

    /**
     * Only the item's type is checked, so any TopBooksWidgetHeaderItem in the list gets this same
     * header.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is TopBooksWidgetHeaderItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
