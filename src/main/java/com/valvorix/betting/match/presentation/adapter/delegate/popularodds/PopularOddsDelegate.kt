/*
 * Shows each PopularOddsModel as a popular-odds widget row. The constructor sets the maximum
 * percentage, rate type and two widths once for the whole list. onBindViewHolder passes these to
 * PopularOddHolder.bind along with each model and the click callback. The holder is built from the
 * binding alone, so the listener is attached again on every bind.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.popularodds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemTopOddsWidgetBinding
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.holders.PopularOddHolder

class PopularOddsDelegate(
    private val maxPercentage: Int,
    private val rateType: String,
    private val txtOddsRateWidth: Int,
    private val vPercentageWidth: Int,
    private val oddClickListener: (odd: PopularOddsModel) -> Unit
) : AdapterDelegate<List<PopularOddsModel>>() {

    override fun isForViewType(items: List<PopularOddsModel>, position: Int): Boolean {
        // The list's element type is already PopularOddsModel, so this check matches every
        // position of the list.
        return items[position] is PopularOddsModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTopOddsWidgetBinding.inflate(inflater, parent, false)
        return PopularOddHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<PopularOddsModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as PopularOddHolder).bind(
            model = items[position],
            maxPercent = maxPercentage,
            rateType = rateType,
            minViewWidth = txtOddsRateWidth,
            maxViewWidth = vPercentageWidth,
            oddClickListener = oddClickListener
        )
    }
}
