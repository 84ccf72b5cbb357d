/*
 * Builds a list adapter delegate for a description row that joins several text models into one
 * spannable text. The read-all click is attached once per view holder. Each bind rebuilds the
 * whole text and passes browseClickListener to every model's buildText.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.text.SpannableStringBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookDecriptionBinding
import com.valvorix.betting.rb.domain.model.BookDescriptionModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.model.buildText

object BookDescriptionDelegate {
    fun bookDescriptionDelegate(
        readAllDescriptionListener: () -> Unit,
        browseClickListener: (String) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookDescriptionModel, DisplayableItem, ItemBookDecriptionBinding>(
            { inflater, root -> ItemBookDecriptionBinding.inflate(inflater, root, false) }
        ) {
            binding.txtRead.setOnClickListener {
                readAllDescriptionListener()
            }
            bind {
                // A new builder on each bind keeps text from a previously bound item out of a
                // recycled view.
                val currentBuilder = SpannableStringBuilder()
                item.description.forEachIndexed { position, displayableTextModel ->
                    if (position != 0) {
                        currentBuilder.append("\n\n")
                    }
                    // Each model's buildText gets the same builder, so all parts end up in one
                    // text object.
                    displayableTextModel.buildText(currentBuilder, browseClickListener)
                }
                binding.txtDescription.text = currentBuilder
            }
        }
}
