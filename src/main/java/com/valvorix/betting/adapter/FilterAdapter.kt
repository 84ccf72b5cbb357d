package com.valvorix.betting.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valvorix.betting.R

/**
 * Binds each filter string into txtFilter of an item_filter row, with drag support inherited from
 * the library adapter.
 */
class FilterAdapter(data: List<String>) :
    BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_filter, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.txtFilter, item)
    }
}
