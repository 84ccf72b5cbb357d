/*
 * Turns each BookmakerModel in a DisplayableItem list into a row of the bookmakers rating widget.
 * The delegate manager calls isForViewType for each position, onCreateViewHolder when it needs a
 * new row, and onBindViewHolder each time a row shows an item this delegate claimed. The three tap
 * listeners reach each holder once, when it is created.
 */
package com.valvorix.betting.adapter.delegates.books

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemTopBooksWidgetItemBinding
import com.valvorix.betting.holders.books.NewBookmakerWidgetRatingHolder
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * A bookmaker row of the rating widget in the forecast feeds.
 */
class BookmakerWidgetRatingDelegate(
    private val browseListener: (BookmakerModel) -> Unit,
    private val openBookListener: (BookmakerModel) -> Unit,
    private val getBonusListener: (BookBonusModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Runs only for new holders. Recycled holders keep the listeners passed here and are simply
     * rebound to another bookmaker.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        NewBookmakerWidgetRatingHolder(
            ItemTopBooksWidgetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            browseListener,
            openBookListener,
            getBonusListener
        )

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is BookmakerModel

    /**
     * Payloads are ignored, so every update is a full bind through the holder.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as NewBookmakerWidgetRatingHolder).bind(items[position] as BookmakerModel)
    }
}
