/*
 * Renders the placeholder rows that the adapter inserts while loading. It claims
 * FollowerProgressItem positions and inflates a fixed layout for them.
 */
package com.valvorix.betting.followers.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.followers.holder.FollowerProgressHolder
import com.valvorix.betting.followers.item.FollowerProgressItem
import com.valvorix.betting.utils.inflate

class FollowerProgressDelegate : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FollowerProgressHolder(parent.inflate(R.layout.item_follower_progress))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is FollowerProgressItem
    }

    /**
     * The placeholder carries no data, so nothing is bound and the layout alone is shown.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
//no op
    }

}
