/*
 * Builds a list-adapter delegate that renders a static placeholder layout for an
 * EmptyCommentsItem, binding no data and setting no listeners.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.LayoutReviewCommentsEmptyBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyCommentsItem

object EmptyCommentsDelegate {
    fun emptyCommentsDelegate(): AdapterDelegate<List<DisplayableItem>> {
        // Inflates unattached because the RecyclerView adds the view itself.
        return adapterDelegateViewBinding<EmptyCommentsItem, DisplayableItem, LayoutReviewCommentsEmptyBinding>(
            { inflater, root -> LayoutReviewCommentsEmptyBinding.inflate(inflater, root, false) }
        ) {
        }
    }
}
