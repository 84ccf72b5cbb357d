/*
 * Shows a collapsible forecast-group header. bind sets the title and the arrow and divider state
 * for model.isExpanded. A tap reports collapse or expand to a callback, then animates the arrow
 * half a turn and switches the divider. isExpanded is never changed here, so which branch the next
 * tap takes depends on the callbacks updating the model.
 */
package com.valvorix.betting.holders

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemForecastListHeaderBinding
import com.valvorix.betting.model.ForecastParentModel

class MatchForecastHeaderHolder(
    private val binding: ItemForecastListHeaderBinding,
    private val collapseListener: (ForecastParentModel) -> Unit,
    private val expandListener: (ForecastParentModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ForecastParentModel) {
        binding.txtTitle.text = model.title

        if (model.isExpanded) {
            binding.imgArrow.rotation = 0f
            binding.vDivider.visibility = View.INVISIBLE
        } else {
            binding.imgArrow.rotation = 180f
            binding.vDivider.visibility = View.VISIBLE
        }

        binding.root.setOnClickListener {
            if (model.isExpanded) {
                collapseListener(model)
                clockRotation(binding.imgArrow, 0f, 180f)
                binding.vDivider.visibility = View.VISIBLE
            } else {
                expandListener(model)
                clockRotation(binding.imgArrow, 180f, 360f)
                binding.vDivider.visibility = View.INVISIBLE
            }
        }
    }

    private fun clockRotation(view: ImageView, start: Float, end: Float) {
        // RotateAnimation leaves view.rotation untouched, so fc adds the static angle set in bind.
        // Collapsing from rotation 0 animates 0 to 180, and expanding from rotation 180 animates
        // 360 to 540.
        val fc = if (view.rotation == 180f) 180f else 0f
        val animation = RotateAnimation(
            start + fc,
            end + fc,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 400
        animation.repeatCount = 0
        // Keeps the end angle on screen after the animation stops, because the rotation property
        // itself never changes.
        animation.fillAfter = true
        view.startAnimation(animation)
    }
}
