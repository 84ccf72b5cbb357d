/*
 * Supplies the popular-odds widget to a list adapter. isForViewType claims positions that hold a
 * PopularOddsItem. onCreateViewHolder inflates the widget layout into a
 * PopularOddsStatisticsHolder and gives it the three listeners. onBindViewHolder hands the item to
 * that holder. The delegate keeps no state beyond the callbacks it passes through.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.PopularOddsItem
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.holders.PopularOddsStatisticsHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class PopularOddsDelegate(
    private val analyticsExpandableListener: (String, Boolean) -> Unit,
    private val btnAllOddsListener: () -> Unit,
    private val oddClickListener: (PopularOddsModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PopularOddsStatisticsHolder(
        parent.inflate(R.layout.top_odds_widget),
        analyticsExpandableListener,
        btnAllOddsListener,
        oddClickListener
    )

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is PopularOddsItem

    /**
     * Payloads are ignored, so a partial update still rebinds the whole item. Both casts rely on
     * isForViewType having matched this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as PopularOddsStatisticsHolder).bind(items[position] as PopularOddsItem)
    }
}
