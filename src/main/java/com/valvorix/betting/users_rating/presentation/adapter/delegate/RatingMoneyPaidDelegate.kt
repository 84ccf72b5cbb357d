/*
 * Renders MoneyRatingModel rows in a RatingMoneyPaidHolder built from ItemRatingMoneyPaidBinding,
 * and gives each holder the same card click callback.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingMoneyPaidBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingMoneyPaidHolder

/**
 * cardCLickListener takes no arguments, so a click does not say which money-paid row was tapped;
 * RatingAdapter defaults it to a no-op.
 */
class RatingMoneyPaidDelegate(private val cardCLickListener: () -> Unit) :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingMoneyPaidHolder(
            ItemRatingMoneyPaidBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            cardCLickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MoneyRatingModel
    }

    /**
     * The cast holds because isForViewType sends only MoneyRatingModel positions here. Payloads
     * are ignored, so a partial update still does a full bind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as RatingMoneyPaidHolder).bind(items[position] as MoneyRatingModel)
    }
}
