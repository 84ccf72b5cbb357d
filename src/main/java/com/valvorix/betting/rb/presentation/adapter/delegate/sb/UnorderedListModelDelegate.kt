/*
 * Builds an adapter delegate that renders unordered ListModel entries of a SbContentItem list as
 * one bulleted text view. The on predicate accepts only ListModel items whose type is UNORDERED,
 * leaving other list types to other delegates. Spacing is fixed per view holder, and each bind
 * rebuilds the styled text through buildUnorderedText, passing the click listener through.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import android.text.SpannableStringBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemListModelBinding
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.ListModel
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListType
import com.valvorix.betting.rb.presentation.model.buildUnorderedText
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

object UnorderedListModelDelegate {
    fun unorderedListModelDelegate(
        browseClickListener: (title: String) -> Unit
    ): AdapterDelegate<List<SbContentItem>> =
        adapterDelegateViewBinding<ListModel, SbContentItem, ItemListModelBinding>(
            { inflater, root -> ItemListModelBinding.inflate(inflater, root, false) },
            on = { item, _, _ ->
                item is ListModel && item.type == ListType.UNORDERED
            }
        ) {
            // These run once in the view-holder setup block rather than on every bind, so each
            // recycled holder reuses the same bullet radius and gap.
            val bulletSize = dip(context, 2)
            val gapWidth = dip(context, 8)
            bind {
                with(binding) {
                    // An empty item list hides the text view, but the text is still built and
                    // assigned below.
                    txtList.visible(item.items.isNotEmpty())
                    // A fresh builder on each bind keeps spans from a previously bound item out of
                    // a recycled view.
                    val text = SpannableStringBuilder()
                    item.buildUnorderedText(
                        text,
                        bulletGap = gapWidth,
                        bulletRadius = bulletSize,
                        browseClickListener = browseClickListener,
                    )
                    txtList.text = text
                }
            }
        }
}
