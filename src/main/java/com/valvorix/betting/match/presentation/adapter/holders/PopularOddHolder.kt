/*
 * Binds one popular-odd row. Its status badge comes from betsState, and the width of its
 * percentage bar is scaled between minViewWidth and maxViewWidth relative to maxPercent. The rate
 * label and click listener are shown only when isOddAvailable passes.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemTopOddsWidgetBinding
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.visible

class PopularOddHolder(private val binding: ItemTopOddsWidgetBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: PopularOddsModel,
        maxPercent: Int,
        rateType: String,
        minViewWidth: Int,
        maxViewWidth: Int,
        oddClickListener: (PopularOddsModel) -> Unit
    ) {
        with(binding) {
            // betsState: 1 - active, 2 - won, 3 - lost, otherwise canceled
            vStatus.setBackgroundResource(
                when (model.betsState) {
                    1 -> R.drawable.odds_percentage_background
                    2 -> R.drawable.top_odd_success_badge
                    3 -> R.drawable.top_odd_fail_badge
                    else -> R.drawable.top_odd_canceled_badge
                }
            )
            // The width grows linearly using integer math. For example, with min 100, max 300,
            // percent 30 and maxPercent 60, the width is 200*30/60+100 = 200. When percent equals
            // maxPercent, the width is maxViewWidth and no division is done.
            vPercentage.layoutParams.width =
                if (model.percent != maxPercent) {
                    ((maxViewWidth - minViewWidth) * model.percent / maxPercent) + minViewWidth
                } else {
                    maxViewWidth
                }
            txtOddsName.text = model.name
            txtOddPercentage.text = String.format("%d%%", model.percent)
            if (isOddAvailable(model)) {
                txtOddsRate.visible(true)
                txtOddsRate.layoutParams.width = minViewWidth
                txtOddsRate.text = getRateTitle(model.rate, rateType)
                vPercentage.setOnClickListener { oddClickListener(model) }
            } else {
                txtOddsRate.visible(false)
                // The listener is cleared so that a recycled row does not still fire for the model
                // it showed before.
                vPercentage.setOnClickListener(null)
            }
        }
    }

    /**
     * An odd counts as available only when it is active (state 1), is not disabled, has an oddsId
     * and has a rate other than 0.
     */
    private fun isOddAvailable(model: PopularOddsModel) =
        model.betsState == 1 &&
            !model.disabled &&
            model.oddsId != null &&
            model.rate != 0f
}
