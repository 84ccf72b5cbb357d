/*
 * Holds a loading row and tints its indeterminate progress drawable once, at construction, with
 * R.color.colorPrimary through applyColorFilterMultiplyMode.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLoadingProgressBinding
import com.valvorix.betting.utils.applyColorFilterMultiplyMode
import com.valvorix.betting.utils.getColorFromRes

class LoaderHolder(binding: ItemLoadingProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.progress.indeterminateDrawable.apply {
            applyColorFilterMultiplyMode(itemView.context.getColorFromRes(R.color.colorPrimary))
        }
    }
}
