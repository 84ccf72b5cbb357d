/*
 * Provides two ways to show a static disclaimer row with a configurable top margin. A DSL factory
 * builds a view-binding delegate that applies margins on every bind. The class delegate applies
 * margins once, when the holder is created. Neither binds item data, because the row has no
 * per-item content.
 */
package com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemNewSportsBetsDisclaimerBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.inflate
import com.valvorix.betting.utils.setMargins


internal class NewSportsBetsDisclaimerDelegate(
    private val topMargin: Int
) : AdapterDelegate<List<Any>>() {

    companion object {
        /**
         * When horizontalMargin is null, null is passed for left and right; topMargin always goes
         * through dip first.
         */
        fun newSportsBetsDisclaimerDelegate(
            topMargin: Int,
            horizontalMargin: Int? = null
        ) = adapterDelegateViewBinding<NewSportsBetsDisclaimerItem, DisplayableItem, ItemNewSportsBetsDisclaimerBinding>(
            { layoutInflater, root -> ItemNewSportsBetsDisclaimerBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                binding.txtSportDisclaimer.setMargins(
                    left = horizontalMargin?.let { binding.txtSportDisclaimer.dip(it) },
                    right = horizontalMargin?.let { binding.txtSportDisclaimer.dip(it) },
                    top = binding.txtSportDisclaimer.dip(topMargin)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_new_sports_bets_disclaimer)
        // The non-null assertion throws if the inflated layout has no txtSportDisclaimer.
        val txtSportDisclaimer = view.findViewById<TextView>(R.id.txtSportDisclaimer)!!
        // Only the top margin is replaced. Start, end and bottom are read back from the view so
        // they keep their layout values, and bottom falls back to 0 when the params have no
        // margins.
        txtSportDisclaimer.setMargins(
            left = txtSportDisclaimer.marginStart,
            right = txtSportDisclaimer.marginEnd,
            top = txtSportDisclaimer.dip(topMargin),
            bottom = (txtSportDisclaimer.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.bottomMargin ?: 0
        )
        return NewSportsBetsDisclaimerDelegateHolder(view)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is NewSportsBetsDisclaimerItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit
}
