/*
 * Shows one home-versus-away statistic row as two values, a description and a read-only seek bar
 * split in proportion to the two sides. Integer ScaleModel values are shown as they are.
 * BestPlayersScaleModel floats are shown with two decimals and scaled by 100 for the bar. Both
 * paths share bindColors, which greys all three texts when both sides are zero, and bindSeekBar,
 * which is skipped when either side is null.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemScaleBinding
import com.valvorix.betting.match.domain.model.BestPlayersScaleModel
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.replaceCommaToDot

class ScaleHolder(private val binding: ItemScaleBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Returning true consumes every touch, so the bar only displays the bound ratio and cannot
        // be dragged.
        binding.sbPercent.setOnTouchListener { _, _ -> true }
    }

    /**
     * Colors are resolved from theme attributes on first use and then reused for every bind of
     * this holder.
     */
    private val homeValueColor: Int by lazy { binding.root.context.getColorFromAttr(R.attr.clPrimary) }

    private val awayValueColor: Int by lazy { binding.root.context.getColorFromAttr(R.attr.clTextDark) }

    private val descriptionColor: Int by lazy { binding.root.context.getColorFromAttr(R.attr.clTextDark) }

    private val disabledColor: Int by lazy { binding.root.context.getColorFromAttr(R.attr.clDisabled) }

    /**
     * The original thumb is kept at construction, before any bind clears it, so bindSeekBar can
     * restore it on a recycled view.
     */
    private val defaultThumb = binding.sbPercent.thumb

    fun bind(model: ScaleModel) {
        with(binding) {
            bindScaleModel(
                txtHomeValue = txtHomeValue,
                txtAwayValue = txtAwayValue,
                txtDescription = txtDescription,
                model = model,
                homeColor = homeValueColor,
                awayColor = awayValueColor,
                descriptionColor = descriptionColor,
                disabledColor = disabledColor
            )
            if (model.home != null && model.away != null) {
                bindSeekBar(
                    bar = sbPercent,
                    home = model.home,
                    away = model.away
                )
            }
        }
    }

    fun bind(model: BestPlayersScaleModel) {
        with(binding) {
            bindBestPlayersScaleModel(
                txtHomeValue = txtHomeValue,
                txtAwayValue = txtAwayValue,
                txtDescription = txtDescription,
                model = model,
                homeColor = homeValueColor,
                awayColor = awayValueColor,
                descriptionColor = descriptionColor,
                disabledColor = disabledColor
            )
            if (model.home != null && model.away != null) {
                bindSeekBar(
                    bar = sbPercent,
                    home = (model.home * 100).toInt(),
                    away = (model.away * 100).toInt()
                )
            }
        }
    }

    private fun bindScaleModel(
        txtHomeValue: TextView,
        txtAwayValue: TextView,
        txtDescription: TextView,
        model: ScaleModel,
        homeColor: Int,
        awayColor: Int,
        descriptionColor: Int,
        disabledColor: Int
    ) {
        txtHomeValue.text = model.home.toString()
        txtAwayValue.text = model.away.toString()
        txtDescription.text = model.description
        val isZero = model.home == 0 && model.away == 0
        bindColors(
            isZero = isZero,
            txtHomeValue = txtHomeValue,
            txtAwayValue = txtAwayValue,
            txtDescription = txtDescription,
            homeColor = homeColor,
            awayColor = awayColor,
            descriptionColor = descriptionColor,
            disabledColor = disabledColor
        )
    }

    private fun bindBestPlayersScaleModel(
        txtHomeValue: TextView,
        txtAwayValue: TextView,
        txtDescription: TextView,
        model: BestPlayersScaleModel,
        homeColor: Int,
        awayColor: Int,
        descriptionColor: Int,
        disabledColor: Int
    ) {
        txtHomeValue.text = model.home.format()
        txtAwayValue.text = model.away.format()
        txtDescription.text = model.description
        // This uses exact float equality with zero; a null side makes it false, so the row keeps
        // its normal colors.
        val isZero = model.home == 0f && model.away == 0f
        bindColors(
            isZero = isZero,
            txtHomeValue = txtHomeValue,
            txtAwayValue = txtAwayValue,
            txtDescription = txtDescription,
            homeColor = homeColor,
            awayColor = awayColor,
            descriptionColor = descriptionColor,
            disabledColor = disabledColor
        )
    }

    private fun bindColors(
        isZero: Boolean,
        txtHomeValue: TextView,
        txtAwayValue: TextView,
        txtDescription: TextView,
        homeColor: Int,
        awayColor: Int,
        descriptionColor: Int,
        disabledColor: Int
    ) {
        if (isZero) {
            txtHomeValue.setTextColor(disabledColor)
            txtAwayValue.setTextColor(disabledColor)
            txtDescription.setTextColor(disabledColor)
        } else {
            txtHomeValue.setTextColor(homeColor)
            txtAwayValue.setTextColor(awayColor)
            txtDescription.setTextColor(descriptionColor)
        }
    }

    /**
     * Home 3 and away 1 give max 4 and progress 3 with the thumb shown. Home 0 and away 5 give max
     * 5, progress 0 and no thumb, so the thumb appears only when both sides are above zero. Both
     * zero leaves the bar disabled and empty.
     */
    private fun bindSeekBar(bar: SeekBar, home: Int, away: Int) {
        if (home > 0 || away > 0) {
            bar.max = home + away
            bar.progress = home
            bar.isEnabled = true
            if (home == 0 || away == 0) {
                bar.thumb = null
            } else {
                bar.thumb = defaultThumb
            }
        } else {
            bar.progress = 0
            bar.thumb = null
            bar.isEnabled = false
        }
    }

    /**
     * Null is shown as 0.00. replaceCommaToDot is applied because String.format follows the
     * default locale, which may write a comma as the decimal separator; 1.5 becomes 1.50.
     */
    private fun Float?.format() = String.format("%.2f", this ?: 0f).replaceCommaToDot()

    companion object
}
