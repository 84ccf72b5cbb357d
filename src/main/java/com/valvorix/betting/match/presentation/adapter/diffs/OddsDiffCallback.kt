/*
 * Diffs two lists of OddsModel so that DiffUtil can compute per-odd updates. Rows are matched by
 * id and count as changed only when their rate differs.
 */
package com.valvorix.betting.match.presentation.adapter.diffs

import androidx.recyclerview.widget.DiffUtil
import com.valvorix.betting.model.OddsModel

class OddsDiffCallback(private val newData: List<OddsModel>, private val oldData: List<OddsModel>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size
    override fun getNewListSize(): Int = newData.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].id == newData[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // Only rate is checked, through compareTo. An odd whose other fields change while its rate
        // compares equal keeps its row without a rebind.
        return oldItem.rate.compareTo(newItem.rate) == 0
    }
}
