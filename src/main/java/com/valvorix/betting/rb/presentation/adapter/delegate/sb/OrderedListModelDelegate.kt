/*
 * Supplies an adapter delegate that renders ordered ListModel entries as a single spannable text
 * in an ItemListModelBinding. It claims only ListModel items whose type is ListType.ORDERED. On
 * each bind, buildOrderedText fills a fresh builder using the click callback and a pixel offset.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import android.text.SpannableStringBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemListModelBinding
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.ListModel
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListType
import com.valvorix.betting.rb.presentation.model.buildOrderedText
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

object OrderedListModelDelegate {

    fun listModelDelegate(browseClickListener: (String) -> Unit): AdapterDelegate<List<SbContentItem>> =
        adapterDelegateViewBinding<ListModel, SbContentItem, ItemListModelBinding>(
            { layoutInflater, root -> ItemListModelBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ ->
                item is ListModel && item.type == ListType.ORDERED
            }
        ) {
            // Computed once when the view holder is set up, outside bind, so each bind reuses the
            // converted 16 dp value.
            val pointOffset = context.dip(16)
            bind {
                with(binding.txtList) {
                    // An empty items list passes false to visible, but the text is still rebuilt
                    // and assigned below.
                    visible(item.items.isNotEmpty())
                    // A new builder on every bind keeps spans from a recycled row out of the new
                    // text.
                    text = SpannableStringBuilder().apply {
                        item.buildOrderedText(this, browseClickListener, pointOffset)
                    }
                }
            }
        }
}
