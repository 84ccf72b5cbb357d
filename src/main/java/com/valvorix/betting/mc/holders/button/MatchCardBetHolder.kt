/*
 * Shows one betting option row. bind sets the name, a rate-change badge and the formatted rate. A
 * tap on the row passes the bound option and the nonFootball flag to the listener, so bind must
 * run before any tap.
 */
package com.valvorix.betting.mc.holders.button

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchCardBetBinding
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.visible

class MatchCardBetHolder(
    private val binding: ItemMatchCardBetBinding,
    private val betClickListener: (betOption: NewOddsModel, hasEntryValue: Boolean) -> Unit,
    private val nonFootball: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: NewOddsModel

    init {
        binding.ltBet.setOnClickListener {
            // The listener's second parameter is labelled hasEntryValue, but it always receives
            // the constructor's nonFootball flag unchanged.
            betClickListener(model, nonFootball)
        }
    }

    fun bind(model: NewOddsModel) {
        this.model = model
        binding.txtLineName.text = model.name

        // The badge is hidden unless an old rate exists and differs. For example, old 2.10 against new
        // 1.95 shows the down badge, and equal rates hide it.
        binding.vBadge.visible(false)
        // A null oldRate skips this block, so the badge stays hidden by the reset above. oldRate
        // is converted with toFloat before being compared to model.rate.
        model.oldRate?.let {
            when {
                it.toFloat() > model.rate -> {
                    binding.vBadge.visible(true)
                    binding.vBadge.setBackgroundResource(R.drawable.bg_badge_rate_down_mc)

                }
                it.toFloat() < model.rate -> {
                    binding.vBadge.visible(true)
                    binding.vBadge.setBackgroundResource(R.drawable.bg_badge_rate_up_mc)
                }
                else -> binding.vBadge.visible(false)
            }
        }

        // The displayed rate text depends on both the rate and coeffWriteType, as formatted by
        // getRateTitle.
        binding.txtLineCoeff.text = getRateTitle(model.rate, model.coeffWriteType)
    }
}
