/*
 * Header row for the upcoming matches section that shows their count and collapses the section on
 * tap. A click flips model.hide, animates the arrow between 0 and 180 degrees, and passes the new
 * hide state to upcomingHideListener. bind must have set the model first.
 */
package com.valvorix.betting.mc.holders.header

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemMcUpcomingHeaderBinding
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.utils.rotateView

class UpcomingHeaderHolder(
    private val binding: ItemMcUpcomingHeaderBinding,
    private val upcomingHideListener: (hide: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: MatchCenterUpcomingMatchesModel

    init {
        binding.ltContainer.setOnClickListener {
            val beforeClickHide = model.hide
            model.hide = !model.hide

            if (beforeClickHide)
                binding.imgArrow.rotateView(180f, 360f)
            else
                binding.imgArrow.rotateView(0f, 180f)
            upcomingHideListener(!beforeClickHide)
        }
    }

    fun bind(model: MatchCenterUpcomingMatchesModel) {
        this.model = model
        binding.txtCount.text = model.matchesCount.toString()
        // Rotation is set directly here, so a rebound recycled row shows the stored state at once
        // with no animation.
        binding.imgArrow.rotation = if (model.hide) 180F else 0F
    }

}
