/*
 * Diff callback for displayable items that matches rows by id when both items have one and share
 * the same runtime class, and by equals otherwise.
 */
package com.valvorix.betting.utils

import androidx.recyclerview.widget.DiffUtil
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The new list comes first in the constructor and the old list second.
 */
class DisplayableDiffCallback(
    private val newData: List<DisplayableItem>,
    private val oldData: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // The class check keeps two different item types that share an id number from being
        // matched as one row.
        return if (oldItem.hasId() && newItem.hasId() && oldItem.javaClass == newItem.javaClass) {
            oldItem.getItemId() == newItem.getItemId()
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // If only one of the two items is updatable, full equality decides.
        return if (!oldItem.updatable() && !newItem.updatable()) {
            true // non-updatable items are treated as unchanged
        } else {
            oldItem == newItem
        }
    }
}
