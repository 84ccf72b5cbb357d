/*
 * Gives the adapter a fallback delegate for SbContentItem lists, which is used for items that no
 * other delegate claims. It inflates item_fallback into a FallbackHolder and binds nothing, so
 * those items show that layout as it is.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsFallbackAdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.holders.FallbackHolder
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.utils.inflate

class SbFallbackDelegate : AbsFallbackAdapterDelegate<List<SbContentItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FallbackHolder(parent.inflate(R.layout.item_fallback))
    }

    override fun onBindViewHolder(
        items: List<SbContentItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
