/*
 * Supplies an adapter delegate for a loading row in a DisplayableItem list, matching any
 * ProgressCommentItem.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.adapter.item.ProgressCommentItem
import com.valvorix.betting.databinding.ItemCommentProgressBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object CommentsProgressDelegate {
    /**
     * The delegate has no bind block, so the inflated layout is shown unchanged and reads no data
     * from the item.
     */
    fun commentsProgressDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ProgressCommentItem, DisplayableItem, ItemCommentProgressBinding>(
            { layoutInflater, root -> ItemCommentProgressBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is ProgressCommentItem }
        ) {
            //Nothing to do here
        }
    }
}
