package com.valvorix.betting.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsFallbackAdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.holders.FallbackHolder
import com.valvorix.betting.utils.inflate

/**
 * Takes any item that no other delegate of an adapter claims, so an unknown item type shows an
 * empty placeholder row instead of failing.
 */
class FallbackDelegate<T : Any> : AbsFallbackAdapterDelegate<T>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FallbackHolder(parent.inflate(R.layout.item_fallback))
    }

    /**
     * Left empty because item_fallback shows no item data.
     */
    override fun onBindViewHolder(
        items: T,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
