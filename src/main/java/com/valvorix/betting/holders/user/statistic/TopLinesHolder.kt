/*
 * Fills one top-line row with the line's name, its count and its ROI. The ROI is colored by sign.
 */
package com.valvorix.betting.holders.user.statistic

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemTopLinesBinding
import com.valvorix.betting.model.UserTopLinesModel
import com.valvorix.betting.utils.textColorResource

internal class TopLinesHolder(
    private val binding: ItemTopLinesBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: UserTopLinesModel) {
        with(binding) {
            // A null line sets null text, which the TextView shows as empty.
            txtName.text = model.line?.name
            txtValue.text = model.count.toString()
            txtRoi.text = model.roi.toString()
            txtRoi.textColorResource(
                when {
                    // Zero counts as success: roi 0.0 gets clSuccessMain, and roi -0.5 gets
                    // clErrorMain.
                    model.roi >= 0.0f -> R.color.clSuccessMain
                    else -> R.color.clErrorMain
                }
            )
        }
    }
}
