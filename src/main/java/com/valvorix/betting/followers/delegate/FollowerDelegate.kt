/*
 * Binds follower models in the adapter's list. It claims any position holding a FollowerModel,
 * inflates the follower row layout and passes both listener callbacks to a new holder, which does
 * the drawing for each row.
 */
package com.valvorix.betting.followers.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFollowerBinding
import com.valvorix.betting.followers.holder.FollowerHolder
import com.valvorix.betting.followers.model.FollowerModel

class FollowerDelegate(
    private val openProfileListener: (FollowerModel) -> Unit,
    private val followListener: (String, Boolean) -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val binding = ItemFollowerBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )

        return FollowerHolder(binding, openProfileListener, followListener)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // The delegates manager asks each delegate in turn, and this one answers only for
        // FollowerModel entries.
        return items[position] is FollowerModel
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FollowerHolder).bind(items[position] as FollowerModel)
    }

}
