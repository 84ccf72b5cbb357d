/*
 * Fills a forecast row in a profile list. The base class binds its shared views, then this class
 * writes the amount, a result text and the bet line. The numeric state drives two separate
 * switches: the first picks the result string and its argument, the second picks the amount
 * background drawable and the result text color.
 */
package com.valvorix.betting.holders

import android.content.res.Resources
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.model.ForecastModel

import kotlin.Pair

class ForecastProfileHolder(view: View, picasso: Picasso) : BaseForecastHolder(view, picasso) {

    private val txtForecast: TextView = view.findViewById<TextView>(R.id.txtForecast)
    private val txtBenefit: TextView = view.findViewById<TextView>(R.id.txtBenefit)

    override fun bindModel(pair: Pair<String, ForecastModel>, resources: Resources) {
        super.bindModel(pair, resources)
        // checkNotNull throws IllegalStateException if the pair holds no model.
        val forecast = checkNotNull(pair.second)
        txtForecast.text = view.context.getString(R.string.forecast_percent_text, forecast.amount)
        // The result text is written only when both amount and rate are non-null. Otherwise
        // txtBenefit keeps whatever text the recycled view already held.
        if (forecast.amount != null && forecast.rate != null)

            // State 3 uses the won string with amount, state 4 reuses the percent string, and
            // state 2 shows amountWin with the profit string. Any other state falls to the benefit
            // string.
            when (forecast.state) {

                3 -> {
                    txtBenefit.text = view.context.getString(R.string.profile_won_text, forecast.amount)
                }
                4 -> {
                    txtBenefit.text = view.context.getString(R.string.forecast_percent_text, forecast.amount)
                }
                2 -> {
                    txtBenefit.text = view.context.getString(R.string.forecast_profit_text, forecast.amountWin)
                }
                else -> {
                    // Here amount is passed through toInt(), unlike the other branches, which pass
                    // it unchanged.
                    txtBenefit.text = view.context.getString(R.string.forecast_benefit_text, forecast.amount.toInt())
                }
            }
        txtBetInfo.text = "${forecast.odds?.line?.name} ${forecast.odds?.name}"
        // Styling covers only states 1 to 4. For any other value, the background and color stay as
        // an earlier bind left them. States 1 and 4 share the lose color but use different
        // backgrounds.
        when (forecast.state) {

            1 -> {
                txtForecast.setBackgroundResource(R.drawable.bg_rate_return)
                txtBenefit.setTextColor(ContextCompat.getColor(view.context, R.color.colorLose))
            }
            2 -> {
                txtForecast.setBackgroundResource(R.drawable.bg_rate_waiting)
                txtBenefit.setTextColor(ContextCompat.getColor(view.context, R.color.colorDraw))
            }
            3 -> {
                txtForecast.setBackgroundResource(R.drawable.bg_rate_winner)
                txtBenefit.setTextColor(ContextCompat.getColor(view.context, R.color.colorWinner))
            }
            4 -> {
                txtForecast.setBackgroundResource(R.drawable.bg_rate_lose)
                txtBenefit.setTextColor(ContextCompat.getColor(view.context, R.color.colorLose))
            }
        }
    }
}
