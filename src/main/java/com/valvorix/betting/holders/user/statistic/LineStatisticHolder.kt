/*
 * Shows a collapsible block of top-line statistics. The constructor matches the arrow to the
 * expandable layout's current state and makes a title tap toggle the block. bind fills the nested
 * list from the model.
 */
package com.valvorix.betting.holders.user.statistic

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemStatisticLinesBinding
import com.valvorix.betting.match.presentation.adapter.TopLinesAdapter
import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.utils.rotateView

internal class LineStatisticHolder(
    private val binding: ItemStatisticLinesBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // When expanded, the arrow sits at 0 degrees; when collapsed, it sits at 180. The click
        // handler below animates between these positions.
        if (binding.ltExpandable.isExpanded) {
            binding.imgArrow.rotation = 0f
        } else {
            binding.imgArrow.rotation = 180f
        }
        binding.ltTitle.setOnClickListener {
            if (binding.ltExpandable.isExpanded) {
                binding.imgArrow.rotateView(0f, 180f)
                binding.ltExpandable.collapse()
            } else {
                // Expanding animates the arrow from 180 to 360, which looks the same as the 0 used
                // at construction.
                binding.imgArrow.rotateView(180f, 360f)
                binding.ltExpandable.expand()
            }
        }
    }

    fun bind(model: UserStatisticModel) {
        // A null list skips binding entirely, so a recycled holder keeps the adapter and rows from
        // its earlier bind.
        model.userTopLines?.let { list ->
            val adapter = TopLinesAdapter()
            binding.rvData.adapter = adapter
            adapter.addData(list)
        }
    }
}
