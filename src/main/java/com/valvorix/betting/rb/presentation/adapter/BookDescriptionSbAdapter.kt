/*
 * Renders parsed description content (images, ordered and unordered lists, paragraphs, subtitles)
 * with one delegate per item kind and a fallback for anything else. The diff runs synchronously on
 * the calling thread.
 */
package com.valvorix.betting.rb.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.ImageModelDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.OrderedListModelDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.ParagraphModelDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.SbFallbackDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.SubtitleModelDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.sb.UnorderedListModelDelegate
import com.valvorix.betting.utils.DiffCallback

/**
 * browseClickListener reaches only the list and paragraph delegates; items no delegate accepts go
 * to SbFallbackDelegate.
 */
class BookDescriptionSbAdapter(browseClickListener: (String) -> Unit) :
    ListDelegationAdapter<List<SbContentItem>>(
        AdapterDelegatesManager(
            ImageModelDelegate.imageModelDelegate(),
            OrderedListModelDelegate.listModelDelegate(browseClickListener),
            UnorderedListModelDelegate.unorderedListModelDelegate(browseClickListener),
            ParagraphModelDelegate.paragraphModelDelegate(browseClickListener),
            SubtitleModelDelegate.subtitleModelDelegate()
        ).setFallbackDelegate(SbFallbackDelegate())
    ) {

    /**
     * Starting with an empty list lets the first setData call use items!! without a null check.
     */
    init {
        items = ArrayList()
    }

    fun setData(items: List<SbContentItem>?) {
        // Copies the shown list before replacing it, so the diff has a separate snapshot even if
        // the caller later changes its list.
        val oldItems = this.items!!.toList()
        // A null argument becomes an empty list, which clears every row.
        this.items = items.orEmpty()
        dispatchUpdates(oldItems)
    }

    // Diffs the current items against the given previous snapshot
    private fun dispatchUpdates(newItems: List<Any>) {
        val diffCallback = DiffCallback(items!!, newItems)
        // Move detection is off, so a moved item is reported as a removal plus an insertion.
        val diffUtilResult = DiffUtil.calculateDiff(diffCallback, false)
        diffUtilResult.dispatchUpdatesTo(this)
    }
}
