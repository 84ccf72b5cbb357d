/*
 * Builds an adapter delegate for a ratings widget row that hosts a nested list. Each created view
 * holder gets its own BookRatingsWidgetAdapter wired to the two listeners, and each bind hands the
 * current item's ratings to that nested adapter.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookRatingsWidgetBinding
import com.valvorix.betting.rb.domain.model.BookRatingsWidgetModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookRatingsWidgetAdapter

object BookRatingsWidgetDelegate {

    fun bookRatingsWidgetDelegate(
        editRatingListener: () -> Unit,
        seeAllRatingsListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookRatingsWidgetModel, DisplayableItem, ItemBookRatingsWidgetBinding>(
            viewBinding = { layoutInflater, root -> ItemBookRatingsWidgetBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is BookRatingsWidgetModel },
            block = {
                val nestedAdapter = BookRatingsWidgetAdapter(editRatingListener, seeAllRatingsListener)
                this.binding.rvData.adapter = nestedAdapter

                bind {
                    // Runs on every bind, including when a holder is recycled. The nested adapter
                    // is attached once per holder in the block above, so only its ratings data is
                    // replaced here.
                    nestedAdapter.setData(this.item.ratings)
                }
            },
            layoutInflater = { parent -> LayoutInflater.from(parent.context) }
        )
    }
}
