/*
 * Compares two snapshots of DisplayableItem lists for DiffUtil. Rows match by getItemId, and
 * content is judged in three tiers: not-updatable items of the same class always match, bet lines
 * compare odds alone, and any other pair falls back to equals.
 */
package com.valvorix.betting.match.presentation.adapter.diffs

import androidx.recyclerview.widget.DiffUtil
import com.valvorix.betting.match.domain.model.BetLineModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class BetLinesDiffCallback(newData: List<DisplayableItem>, oldData: List<DisplayableItem>) :
    DiffUtil.Callback() {

    private val newData: List<DisplayableItem> = newData
    private val oldData: List<DisplayableItem> = oldData

    override fun getOldListSize(): Int = oldData.size
    override fun getNewListSize(): Int = newData.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].getItemId() == newData[newItemPosition].getItemId()

    /**
     * The tiers are checked in order, and the first one that applies decides the result.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // Same-class DisplayableNotUpdatableItem pairs count as unchanged whatever their fields,
        // so DiffUtil never reports a content change for them.
        if (oldItem is DisplayableNotUpdatableItem && newItem is DisplayableNotUpdatableItem &&
            oldItem::class.java == newItem::class.java
        ) {
            return true
        }
        // Only oddsList is compared, so a BetLineModel whose other fields change but whose odds
        // stay equal is not rebound.
        if (oldItem is BetLineModel && newItem is BetLineModel) {
            return oldItem.oddsList == newItem.oddsList
        }

        // This covers every other pairing, including mixed types, using the items' own equals.
        return oldItem == newItem
    }
}
