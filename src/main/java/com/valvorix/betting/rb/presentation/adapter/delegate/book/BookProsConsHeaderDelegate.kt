package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.valvorix.betting.databinding.ItemBookProsConsHeaderBinding
import com.valvorix.betting.rb.domain.model.item.BookProsConsHeaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookProsConsHeaderDelegate {

    fun bookProsConsHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        // The initializer is empty because the header layout shows nothing from the item. The type
        // check matches only BookProsConsHeaderItem, ignoring position and list.
        return DslViewBindingListAdapterDelegate<BookProsConsHeaderItem, DisplayableItem, ItemBookProsConsHeaderBinding>(
            { layoutInflater, root -> ItemBookProsConsHeaderBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is BookProsConsHeaderItem },
            {},
            { parent -> LayoutInflater.from(parent.context) }
        )
    }
}
