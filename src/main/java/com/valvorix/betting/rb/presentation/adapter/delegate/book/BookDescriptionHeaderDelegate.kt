/*
 * Builds the list delegate that shows a BookDescriptionHeaderModel among DisplayableItem entries,
 * inflating the header layout once per view holder and copying the book name into it on each bind.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookDecriptionHeaderBinding
import com.valvorix.betting.rb.domain.model.BookDescriptionHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookDescriptionHeaderDelegate {
    /**
     * The type arguments decide which items this delegate claims: only BookDescriptionHeaderModel
     * entries, leaving other DisplayableItem kinds to other delegates.
     */
    fun bookDescriptionHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookDescriptionHeaderModel, DisplayableItem,
                ItemBookDecriptionHeaderBinding>(
            { inflater, container -> ItemBookDecriptionHeaderBinding.inflate(inflater, container, false) }
        ) {
            // Runs on every bind, so a recycled holder always shows the current item's name.
            bind {
                binding.txtBookName.text = item.bookName
            }
        }
}
