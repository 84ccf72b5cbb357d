/*
 * Turns each NewOddsModel entry of a DisplayableItem list into a bet row. isForViewType claims the
 * position, onCreateViewHolder inflates the row and wraps it in a MatchCardBetHolder, and
 * onBindViewHolder passes that holder the odds model. The bet listener and the nonFootball flag
 * are fixed for each delegate instance and are handed unchanged to every holder it creates.
 */
package com.valvorix.betting.mc.delgates.button

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMatchCardBetBinding
import com.valvorix.betting.mc.holders.button.MatchCardBetHolder
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class MatchCardBetDelegate(
    private val betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val nonFootball: Boolean
) : AdapterDelegate<MutableList<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMatchCardBetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // All holders from one delegate share its single nonFootball value, so rows needing the
        // other value need a second instance.
        return MatchCardBetHolder(binding, betClickListener, nonFootball)
    }

    override fun isForViewType(items: MutableList<DisplayableItem>, position: Int): Boolean {
        return items[position] is NewOddsModel
    }

    /**
     * The casts hold only because isForViewType matched NewOddsModel at the same position.
     * Payloads are ignored, so each call is a full rebind.
     */
    override fun onBindViewHolder(
        items: MutableList<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as MatchCardBetHolder).bind(items[position] as NewOddsModel)
    }
}
