/*
 * Shows the item_user_statistic_progress layout for UserStatisticProgressItem positions.
 * onCreateViewHolder wraps it in a UserStatisticProgressHolder, and onBindViewHolder does nothing
 * because the item class has no state.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.UserStatisticProgressItem
import com.valvorix.betting.holders.user.statistic.UserStatisticProgressHolder
import com.valvorix.betting.utils.inflate

class UserStatisticProgressDelegate : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        UserStatisticProgressHolder(parent.inflate(R.layout.item_user_statistic_progress))

    /**
     * Matching is by class, so each such item in the list gets its own row.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is UserStatisticProgressItem


    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }
}
