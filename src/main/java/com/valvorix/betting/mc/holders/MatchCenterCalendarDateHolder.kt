/*
 * Renders one fixed-width day cell in a calendar strip, coloring and labeling it by its distance
 * in positions from todayPosition. A tap reports the holder's current adapter position.
 */
package com.valvorix.betting.mc.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMcCalendarBinding
import com.valvorix.betting.utils.format
import com.valvorix.betting.utils.textColorResource
import java.util.Date
import kotlin.math.abs

class MatchCenterCalendarDateHolder(
    private val binding: ItemMcCalendarBinding,
    private val todayPosition: Int,
    width: Int,
    private val changeDateListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {}

    init {
        binding.ltContainer.layoutParams.width = width
        // Position is read at tap time, so it can be RecyclerView.NO_POSITION while the item is
        // being removed.
        binding.ltContainer.setOnClickListener { changeDateListener(adapterPosition) }
    }

    fun bind(date: Date) {
        with(binding) {
            // Highlight depends on position, not on the date value.
            if (todayPosition == adapterPosition) {
                txtDay.textColorResource(R.color.clPrimaryMain)
                txtDayName.textColorResource(R.color.clPrimaryMain)
            } else {
                txtDay.textColorResource(R.color.clTextDark)
                txtDayName.textColorResource(R.color.clSecondaryMain)
            }
            txtDay.text = date.format("d")
            // Example: with todayPosition 100, cell 131 shows the month abbreviation, while cell
            // 130 shows the weekday.
            if (abs(todayPosition - adapterPosition) > 30) {
                txtDayName.text =  date.format("MMM")
            } else {
                txtDayName.text = date.format("EEE")
            }
        }
    }
}
