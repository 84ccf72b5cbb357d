/*
 * Builds a list adapter delegate that inflates a fixed header layout for TopBooksWidgetHeaderItem
 * entries in a DisplayableItem list.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemTopBooksWidgetHeaderBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.TopBooksWidgetHeaderItem

object TopBooksWidgetHeaderDelegate {
    /**
     * The setup block is empty, so nothing from the item is bound and each header row shows the
     * layout as inflated.
     */
    fun topBooksWidgetHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<TopBooksWidgetHeaderItem, DisplayableItem, ItemTopBooksWidgetHeaderBinding>(
        viewBinding = { inflater, parent -> ItemTopBooksWidgetHeaderBinding.inflate(inflater, parent, false) }
    ) {
    }
}
