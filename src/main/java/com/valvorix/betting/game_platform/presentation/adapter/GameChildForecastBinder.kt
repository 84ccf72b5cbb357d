/*
 * Runs against one child forecast view holder: it resolves the avatar corner radius, four
 * connector-line drawables and two indents, wires three click listeners to the callbacks passed
 * in, and then registers GameChildForecastContentBinder as the holder's bind block with all of
 * those values. The listeners read holder.item only when tapped, so a recycled holder reports the
 * item it currently shows rather than one captured when the listeners were set.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemGamePlatformChildForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.dip

internal class GameChildForecastBinder(
    private val complaintPredictionListener: (String) -> Unit,
    private val editForecastListener: (GameForecast) -> Unit,
    private val openProfileListener: (ProfileModel) -> Unit
) : (AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformChildForecastBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformChildForecastBinding>) {
        val profileRadius = holder.context.dip(8).toFloat()
        val singleChild =
            holder.getDrawable(R.drawable.game_single_child_forecast_line)
        val firstChild =
            holder.getDrawable(R.drawable.game_first_child_forecast_line)
        val lastChild =
            holder.getDrawable(R.drawable.game_last_child_forecast_line)
        val defChild =
            holder.getDrawable(R.drawable.game_default_child_forecast_line)
        // The indents come from dip(16) and dip(32). These two values, the radius and the four
        // drawables are resolved once per invoke and captured by the bind block, so each rebind
        // reuses them instead of loading them again.
        val leftDp8 = holder.context.dip(16)
        val leftDp24 = holder.context.dip(32)

        holder.binding.apply {
            txtComplaintBet.setOnClickListener {
                complaintPredictionListener(holder.item.id)
            }
            imgEdit.setOnClickListener {
                editForecastListener(holder.item)
            }
            vProfileClickArea.setOnClickListener{
                openProfileListener(holder.item.user)
            }
        }
        holder.bind(
            GameChildForecastContentBinder(
                holder,
                profileRadius,
                singleChild,
                firstChild,
                lastChild,
                defChild,
                leftDp8,
                leftDp24
            )
        )
    }
}
