/*
 * Shows last-matches rows in a list of DisplayableItem values, as one delegate in an
 * adapter-delegates manager. The manager routes each LastMatchesItem here through isForViewType,
 * then creates and binds a LastMatchesStatisticHolder. The three analytics callbacks are fixed for
 * each holder when it is created, while the child FragmentManager is passed again on every bind.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.LastMatchesItem
import com.valvorix.betting.match.presentation.adapter.holders.LastMatchesStatisticHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class WidgetsLastMatchesDelegate(
    private val analyticsExpandableListener: (String, Boolean) -> Unit,
    private val childFragmentManager: FragmentManager,
    private val switchMatchesTypeAnalyticsListener: (String) -> Unit,
    private val switchMatchAnalyticsListener: () -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LastMatchesStatisticHolder(
            parent.inflate(
                R.layout.item_last_match
            ), analyticsExpandableListener, switchMatchesTypeAnalyticsListener, switchMatchAnalyticsListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is LastMatchesItem

    /**
     * The casts hold only because the manager binds here for positions that isForViewType
     * accepted. Payloads are ignored, so a partial update rebinds the whole item.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as LastMatchesStatisticHolder).bind(items[position] as LastMatchesItem, childFragmentManager)
}
