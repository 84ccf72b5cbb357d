/*
 * Base holder for one match-event row, which has a left half and a right half. bind sets the
 * minute, hides both subtype labels and shows only one half. The setters then pick that half by
 * checking whether imgLeftEvent is visible, so subclasses must call super.bind before they call
 * them.
 */
package com.valvorix.betting.match.presentation.adapter.holders.event

import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.utils.visible

open class BaseEventHolder(private val binding: ItemEventBinding,
                           private val homeTeamId: String,
                           private val awayTeamId: String) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(model: MatchEventModel) {
        binding.txtTime.text = model.minute

        // For example, "45+2" is shown at 9sp and "67" at 12sp. A null minute falls to 12sp. Both
        // branches set a size, so a recycled row never keeps the previous size.
        if (model.minute?.contains("+") == true) {
            binding.txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        } else {
            binding.txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        // Only setSubtype shows these labels again, so a recycled row does not keep an old
        // subtype.
        binding.txtLeftSubtype.visible(false)
        binding.txtRightSubtype.visible(false)

        // If teamId equals awayTeamId, the right-hand views are shown. Every other event,
        // including a null teamId, shows the left-hand views.
        val isLeft = model.teamId == awayTeamId
        setViewsVisibilityFromLeft(isLeft)
    }

    /**
     * Hides the support line, because single-player events use only the main name.
     */
    fun setPlayerName(playerName: String?) {
        if (binding.imgLeftEvent.visibility == View.VISIBLE) {
            binding.txtLeftNameMain.text = playerName
            binding.txtLeftNameSupport.visible(false)
        } else {
            binding.txtRightNameMain.text = playerName
            binding.txtRightNameSupport.visible(false)
        }
    }

    /**
     * Leaves exactly one half's four views visible.
     */
    private fun setViewsVisibilityFromLeft(left: Boolean) {
        binding.imgRightEvent.visible(left)
        binding.flRightEvent.visible(left)
        binding.txtRightNameMain.visible(left)
        binding.txtRightNameSupport.visible(left)
        binding.imgLeftEvent.visible(!left)
        binding.flLeftEvent.visible(!left)
        binding.txtLeftNameMain.visible(!left)
        binding.txtLeftNameSupport.visible(!left)
    }

    /**
     * The incoming name goes on the main line and the outgoing name on the support line, which is
     * made visible again after setPlayerName may have hidden it.
     */
    fun setPlayerAndSupportName(outPlayerName: String?, inPlayerName: String?) {
        if (binding.imgLeftEvent.visibility == View.VISIBLE) {
            binding.txtLeftNameSupport.visible(true)
            binding.txtLeftNameMain.text = inPlayerName
            binding.txtLeftNameSupport.text = outPlayerName
        } else {
            binding.txtRightNameSupport.visible(true)
            binding.txtRightNameMain.text = inPlayerName
            binding.txtRightNameSupport.text = outPlayerName
        }
    }

    fun setSubtype(subtype: String) {
        if (binding.imgLeftEvent.visibility == View.VISIBLE) {
            binding.txtLeftSubtype.visible(true)
            binding.txtLeftSubtype.text = subtype
        } else {
            binding.txtRightSubtype.visible(true)
            binding.txtRightSubtype.text = subtype
        }
    }

    fun setImageEvent(@DrawableRes res: Int) {
        if (binding.imgLeftEvent.visibility == View.VISIBLE) {
            binding.imgLeftEvent.setImageResource(res)
        } else {
            binding.imgRightEvent.setImageResource(res)
        }
    }
}
