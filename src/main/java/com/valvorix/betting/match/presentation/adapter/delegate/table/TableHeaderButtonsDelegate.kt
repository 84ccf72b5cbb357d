/*
 * Builds the header row of table buttons for each list position that holds a TableButtonItem. The
 * four click callbacks are given to the delegate once and handed to every TableHeaderButtonsHolder
 * at creation. Because binding passes nothing, any wiring of the buttons to these callbacks
 * happens inside the holder.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.table

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemHeaderButtonsBinding
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableButtonItem
import com.valvorix.betting.match.presentation.adapter.holders.TableHeaderButtonsHolder

/**
 * These lambdas live as long as the delegate, so every holder it creates shares the same four
 * handlers.
 */
class TableHeaderButtonsDelegate(
    private val commonListener: () -> Unit,
    private val homeListener: () -> Unit,
    private val awayListener: () -> Unit,
    private val lastMatchesListener: () -> Unit,
) : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TableHeaderButtonsHolder(
            ItemHeaderButtonsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            commonListener, homeListener, awayListener, lastMatchesListener
        )
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TableButtonItem

    /**
     * Holders keep the callbacks from creation, so no per-position work is needed when a view is
     * reused.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
    }
}
