/*
 * Supplies an adapter delegate that renders each LoaderItem in a DisplayableItem list as a loading
 * progress row.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.databinding.ItemLoadingProgressBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object LoadMoreDelegate {

    /**
     * The setup block is empty, so the inflated layout is shown as is, with no data bound and no
     * listeners attached.
     */
    fun loadMoreDelegate() = adapterDelegateViewBinding<LoaderItem, DisplayableItem, ItemLoadingProgressBinding>(
        { layoutInflater, root ->
            ItemLoadingProgressBinding.inflate(layoutInflater, root, false)
        }
    ) {
    }

}
