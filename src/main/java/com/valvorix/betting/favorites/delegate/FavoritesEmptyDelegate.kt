package com.valvorix.betting.favorites.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemFavoritesEmptyPlacementBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.favorites.item.FavoritesEmptyItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Builds the delegate for the empty-favorites placeholder row. The row shows the item's title and,
 * when its card is tapped, opens search for the item's type.
 */
object FavoritesEmptyDelegate {
    fun favoritesEmptyDelegate(
        openSearch: (SearchTypeEnum) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<FavoritesEmptyItem, DisplayableItem,
                ItemFavoritesEmptyPlacementBinding>(
            viewBinding = { inflater, root -> ItemFavoritesEmptyPlacementBinding.inflate(inflater, root, false) },
            block = {
                binding.cvTitle.setOnClickListener {
                    // The listener is set once per view holder, but item is read at tap time, so
                    // the tap uses whichever item is bound then.
                    openSearch.invoke(item.type)
                }

                bind {
                    // This runs on every bind, so a recycled row gets the new title.
                    binding.txtTitle.setText(item.titleRes)
                }
            }
        )
    }
}
