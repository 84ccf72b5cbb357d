/*
 * Shows a loading row whose indeterminate progress spinner is tinted with the app's primary colour
 * once, when the holder is created.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLoaderSearchBinding
import com.valvorix.betting.utils.applyColorFilterMultiplyMode
import com.valvorix.betting.utils.getColorFromRes

class SearchLoaderHolder(binding: ItemLoaderSearchBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Tinting happens in init, so recycled loader rows keep it without a bind step.
     */
    init {
        binding.progress.indeterminateDrawable.applyColorFilterMultiplyMode(
            itemView.context.getColorFromRes(
                R.color.colorPrimary
            )
        )
    }
}
