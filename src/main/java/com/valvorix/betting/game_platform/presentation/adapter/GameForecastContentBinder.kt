/*
 * Fills a forecast row from holder.item each time it is bound. User info and forecast text go
 * through GamePlatformBindingFunctions, then four item flags decide which controls are shown.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.databinding.ItemGamePlatformForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.utils.visible

internal class GameForecastContentBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformForecastBinding>,
    private val profileRadius: Float
) : (List<Any>) -> Unit {
    /**
     * The payload list is ignored, so a partial rebind redraws every field just as a full bind
     * does.
     */
    override fun invoke(it: List<Any>) {
        holder.binding.apply {
            GamePlatformBindingFunctions.bindUserInfo(
                holder.item.user,
                imgAvatar,
                txtRoi,
                txtName,
                profileRadius,
                fvBetsStatistics
            )
            GamePlatformBindingFunctions.bindForecast(
                holder.item,
                txtMatch,
                txtPrediction,
                txtTime,
                holder.context.resources
            )
            imgEdit.visible(holder.item.editEnable)
            // Own forecasts hide both complaint and answer. Only the complaint link passes
            // invisibilityGone = false; the other calls use the default.
            txtComplaintBet.visible(!holder.item.selfForecast, invisibilityGone = false)
            txtAnswerBet.visible(!holder.item.selfForecast)
            vTopDivider.visible(!holder.item.firstParentForecast)
        }
    }
}
