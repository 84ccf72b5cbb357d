/*
 * Puts the FAQ header layout wherever a SupportFaqHeaderModel sits in the list. The model only
 * marks the position; nothing is read from it.
 */
package com.valvorix.betting.adapter.delegates.support.faq

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.holders.support.faq.SupportFaqHeaderHolder
import com.valvorix.betting.model.support.faq.SupportFaqHeaderModel
import com.valvorix.betting.utils.inflate

/**
 * The static header row above the FAQ questions.
 */
class SupportFaqHeaderDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SupportFaqHeaderHolder(parent.inflate(R.layout.item_support_faq_header))

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is SupportFaqHeaderModel

    /**
     * Empty because the row shows nothing from the model, so a recycled header needs no rebinding.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
