/*
 * Diff callback for plain lists that compares items with equals for both identity and contents.
 */
package com.valvorix.betting.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * The constructor takes the new list first and the old list second, so swapping the arguments
 * inverts every reported insert and removal.
 */
class DiffCallback(
    private val newData: List<Any>,
    private val oldData: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    /**
     * Because identity uses full equality, an item whose fields change is reported as removed and
     * inserted, never as changed in place.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldData[oldItemPosition] == newData[newItemPosition]

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldData[oldItemPosition] == newData[newItemPosition]
}
