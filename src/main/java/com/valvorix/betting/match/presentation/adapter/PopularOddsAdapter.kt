/*
 * Shows popular odds rows through a single PopularOddsDelegate, which is given the three dp
 * values, the rate type and the click callback. setData adds the new rows to the ones already
 * shown.
 */
package com.valvorix.betting.match.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.delegate.popularodds.PopularOddsDelegate

class PopularOddsAdapter(
    dp8: Int,
    rateType: String,
    dp12: Int,
    dp4: Int,
    oddClickListener: (PopularOddsModel) -> Unit
) : ListDelegationAdapter<List<PopularOddsModel>>() {

    init {
        // This must stay mutable because setData casts items to MutableList and appends to it.
        items = mutableListOf()
        delegatesManager.addDelegate(
            PopularOddsDelegate(
                maxPercentage = dp8,
                rateType = rateType,
                txtOddsRateWidth = dp12,
                vPercentageWidth = dp4,
                oddClickListener = oddClickListener
            )
        )
    }

    fun setData(newData: List<PopularOddsModel>) {
        (items as MutableList<PopularOddsModel>).addAll(newData)
        notifyItemRangeInserted(0, newData.size)
    }
}
