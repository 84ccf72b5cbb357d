/*
 * Renders a FavoritesTitleItem as a title row whose look and click behaviour depend on its
 * SearchTypeEnum. The click listener is attached once when the holder is created and reads item
 * only at click time, so it follows whatever item is currently bound. For any type except MATCH, a
 * click opens search with that type.
 */
package com.valvorix.betting.favorites.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemFavoritesTitleBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.favorites.item.FavoritesTitleItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object FavoritesTitleDelegate {

    fun favoritesTitleDelegate(openSearch: (SearchTypeEnum) -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<FavoritesTitleItem, DisplayableItem, ItemFavoritesTitleBinding>(
            { inflater, root -> ItemFavoritesTitleBinding.inflate(inflater, root, false) }
        ) {
            binding.apply {
                txtTitle.setOnClickListener {
                    if (item.type != SearchTypeEnum.MATCH) {
                        openSearch.invoke(item.type)
                    }
                }
            }

            bind {
                binding.apply {
                    txtTitle.setText(item.titleRes)

                    // Only the end drawable is set. Passing 0 for MATCH clears an add icon that a
                    // recycled holder may still show from a non-MATCH title.
                    txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (item.type != SearchTypeEnum.MATCH) {
                            R.drawable.ic_favorites_add_circle
                        } else {
                            0
                        },
                        0
                    )
                }
            }
        }
}
