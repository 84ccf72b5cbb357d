/*
 * Adapter delegate for NotAuthItem rows. It claims them by type, inflates the row and passes
 * loginListener to the holder once, when the holder is created. Binding then leaves the row as it
 * was built.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemNotAuthBinding
import com.valvorix.betting.forecasts.domain.model.item.NotAuthItem
import com.valvorix.betting.forecasts.presentation.adapter.holder.NotAuthHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Draws the "sign in to see this feed" row (NotAuthItem); its button starts sign-in.
 */
class NotAuthDelegate(
    private val loginListener: () -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Any NotAuthItem matches, whatever its contents.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is NotAuthItem

    /**
     * Inflated unattached, because RecyclerView adds the view itself. Every holder keeps the same
     * loginListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        NotAuthHolder(
            ItemNotAuthBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            loginListener
        )

    /**
     * The row shows no item data.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
