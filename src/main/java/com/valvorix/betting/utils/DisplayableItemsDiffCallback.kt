/*
 * Per-item diff callback for displayable items, with the same id-or-equals matching as
 * DisplayableDiffCallback.
 */
package com.valvorix.betting.utils

import androidx.recyclerview.widget.DiffUtil
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class DisplayableItemsDiffCallback : DiffUtil.ItemCallback<DisplayableItem>() {

    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) =
        if (oldItem.hasId() && newItem.hasId() && oldItem.javaClass == newItem.javaClass) {
            oldItem.getItemId() == newItem.getItemId()
        } else {
            oldItem == newItem
        }

    /**
     * Unlike DisplayableDiffCallback, a pair of non-updatable items counts as unchanged only when
     * their class simple names match, so a non-updatable item replaced by another type is reported
     * as changed.
     */
    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) =
        if (!oldItem.updatable() && !newItem.updatable()) {
            oldItem.javaClass.simpleName == newItem.javaClass.simpleName // non-updatable items only compare by class name
        } else {
            oldItem == newItem
        }
}
