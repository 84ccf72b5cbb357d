/*
 * Shows the item_loading_progress layout at the position of a SupportFaqLoaderModel. The FAQ list
 * shows the loader by adding that model and hides it by removing the model.
 */
package com.valvorix.betting.adapter.delegates.support.faq

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.holders.support.faq.SupportFaqLoaderHolder
import com.valvorix.betting.model.support.faq.SupportFaqLoaderModel
import com.valvorix.betting.utils.inflate

/**
 * The progress row shown while the FAQ loads.
 */
class SupportFaqLoaderDelegate : AdapterDelegate<MutableList<Any>>() {

    /**
     * Reuses the general item_loading_progress layout rather than a layout specific to the FAQ.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SupportFaqLoaderHolder(parent.inflate(R.layout.item_loading_progress))

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is SupportFaqLoaderModel

    /**
     * Nothing is bound, because the progress layout needs no data from the model.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
