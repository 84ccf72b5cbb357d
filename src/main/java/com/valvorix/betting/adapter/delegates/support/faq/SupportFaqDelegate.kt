/*
 * Shows each SupportFaqContentModel of the FAQ list as a question row. Items are matched by type,
 * the holder gets faqQuestionListener when it is created, and binding hands it the item at the
 * position.
 */
package com.valvorix.betting.adapter.delegates.support.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemSupportFaqBinding
import com.valvorix.betting.holders.support.faq.SupportFaqHolder
import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import com.valvorix.betting.model.support.faq.SupportFaqModel

/**
 * One FAQ question with its expandable answer; a tap goes to faqQuestionListener.
 */
class SupportFaqDelegate(
    private val faqQuestionListener: (SupportFaqModel) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SupportFaqHolder(
            ItemSupportFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            faqQuestionListener
        )

    /**
     * Claims SupportFaqContentModel items; what reaches faqQuestionListener is chosen inside the
     * holder.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is SupportFaqContentModel

    /**
     * Payloads are ignored, so a change such as an answer expanding rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as SupportFaqHolder).bind(items[position] as SupportFaqContentModel)
    }
}
