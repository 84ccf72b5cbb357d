/*
 * Shows average bet figures in a section that expands and collapses. Tapping the title flips the
 * section and turns the arrow half a turn. bind fills the average coefficient through
 * getRateTitle, using the model's coefficient write type. It fills the average bet, the biggest
 * win and the biggest loss as locale-formatted numbers, and shows a dash for any value that is not
 * above zero.
 */
package com.valvorix.betting.holders.user.statistic

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemStatisticAvgBinding
import com.valvorix.betting.model.TotalBetsStatModel
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.rotateView
import java.text.NumberFormat
import java.util.Locale

class AverageStatisticHolder(
    private val binding: ItemStatisticAvgBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Sets the arrow's starting angle from the layout's expand state, so it matches the later
        // toggles.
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
                binding.imgArrow.rotateView(180f, 360f)
                binding.ltExpandable.expand()
            }
        }
    }

    fun bind(model: TotalBetsStatModel) {
        binding.incAvgStatistic.run {
            txtAvgCoefficientValue.text = getRateTitle(model.avgRate, model.coeffWriteType)
            txtAvgBetValue.setValueToView(model.avgAmount)
            txtMaxWinValue.setValueToView(model.maxWin)
            txtMaxLoseValue.setValueToView(model.maxLose)
        }
    }

    /**
     * Any value of zero or less shows the dash string. Otherwise the default locale formats it, so
     * 1234.5 shows as "1,234.5" in an English locale.
     */
    private fun TextView.setValueToView(value: Float) {
        text = if (value > 0) {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(value)
        } else itemView.context.getString(R.string.dash)
    }
}
