/*
 * Shows best-players statistics rows in a list of DisplayableItem values. An adapter-delegates
 * manager asks isForViewType which rows are a BestPlayersItem, then calls onCreateViewHolder and
 * onBindViewHolder here. Each new holder gets the same expand listener from the constructor.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.BestPlayersItem
import com.valvorix.betting.match.presentation.adapter.holders.BestPlayersStatisticsHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class WidgetBestPlayersDelegate(
    private val analyticsExpandableListener: (String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BestPlayersStatisticsHolder(
            parent.inflate(
                R.layout.item_statistic
            ), analyticsExpandableListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is BestPlayersItem

    /**
     * Both casts rely on the manager binding here only for positions that isForViewType accepted.
     * Payloads are not read, so every bind passes the whole item.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as BestPlayersStatisticsHolder).bind(items[position] as BestPlayersItem)
}
