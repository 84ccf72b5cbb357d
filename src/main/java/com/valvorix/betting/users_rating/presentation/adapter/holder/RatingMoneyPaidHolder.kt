/*
 * Shows a paid-money total with its currency as a tappable card. The tap callback takes no
 * arguments, so the holder keeps no model between binds.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemRatingMoneyPaidBinding
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import com.valvorix.betting.utils.replaceSpaceWithThinSpace

class RatingMoneyPaidHolder(
    private val binding: ItemRatingMoneyPaidBinding,
    private val cardCLickListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { cardCLickListener.invoke() }
    }

    fun bind(model: MoneyRatingModel) {
        binding.txtMoneyAmount.text = model.sum.replaceSpaceWithThinSpace()
        // The leading space keeps the currency apart from the amount text.
        binding.txtCurrency.text = " ${model.currency}"
    }
}
