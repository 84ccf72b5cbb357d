/*
 * Builds an adapter delegate that shows a pros-and-cons header row in a DisplayableItem list,
 * inflating its layout without binding any data to it.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookProsConsHeaderBinding
import com.valvorix.betting.rb.domain.model.item.BookProsConsHeaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookProsConsHeaderDelegate {

    fun bookProsConsHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookProsConsHeaderItem, DisplayableItem, ItemBookProsConsHeaderBinding>(
            viewBinding = { layoutInflater, root -> ItemBookProsConsHeaderBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is BookProsConsHeaderItem },
            block = {},
            layoutInflater = { parent -> LayoutInflater.from(parent.context) }
        )
    }
}
