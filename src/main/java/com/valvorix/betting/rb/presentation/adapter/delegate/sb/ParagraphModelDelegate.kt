/*
 * Supplies a RecyclerView adapter delegate that draws ParagraphModel items from an SbContentItem
 * list into one text view. On each bind it sets the text size from the item's settings, lets
 * buildText fill a fresh SpannableStringBuilder with the click callback passed through, and then
 * shows the result.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import android.text.SpannableStringBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemParagraphModelBinding
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.ParagraphModel
import com.valvorix.betting.rb.presentation.model.buildText

object ParagraphModelDelegate {

    fun paragraphModelDelegate(browseClickListener: (String) -> Unit): AdapterDelegate<List<SbContentItem>> {
        return adapterDelegateViewBinding<ParagraphModel, SbContentItem, ItemParagraphModelBinding>(
            { layoutInflater, root -> ItemParagraphModelBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is ParagraphModel },
        ) {
            bind {
                binding.txtParagraph.apply {
                    // The size goes through TextView.setTextSize(float), which treats it as sp, so
                    // a size of 14 shows as 14sp.
                    textSize = item.textSettings.size.toFloat()
                    // A new builder is made on every bind so spans from an item bound earlier
                    // never carry over to a recycled view.
                    val builder = SpannableStringBuilder()
                    item.buildText(builder, browseClickListener)
                    text = builder
                }
            }
        }
    }
}
