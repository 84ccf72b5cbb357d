package com.valvorix.betting.game_platform.presentation.adapter

import android.graphics.drawable.Drawable
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.databinding.ItemGamePlatformChildForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.visible

/**
 * Per-bind step of a child (answer) forecast row, with the drawables and sizes that
 * GameChildForecastBinder resolved once per holder.
 */
internal class GameChildForecastContentBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformChildForecastBinding>,
    private val profileRadius: Float,
    private val singleChild: Drawable?,
    private val firstChild: Drawable?,
    private val lastChild: Drawable?,
    private val defChild: Drawable?,
    private val leftDp8: Int,
    private val leftDp24: Int
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        holder.binding.apply {
            val item = holder.item
            GamePlatformBindingFunctions.bindUserInfo(
                item.user,
                imgAvatar,
                txtRoi,
                txtName,
                profileRadius,
                fvBetsStatistics
            )
            GamePlatformBindingFunctions.bindForecast(
                item,
                txtMatch,
                txtPrediction,
                txtTime,
                holder.context.resources
            )
            // A forecast that is both first and last gets the single line before the first-only or
            // last-only cases are tried.
            vDivider.background = when {
                item.firstChildForecast && item.lastChildForecast -> singleChild
                item.firstChildForecast -> firstChild
                item.lastChildForecast -> lastChild
                else -> defChild
            }
            // The last row without load-more keeps space below it: 16dp for others' answers,
            // 32dp for the user's own.
            clRoot.setMargins(
                bottom = if (!item.lastForecastWithoutLoadMore) 0
                else if (item.selfForecast) leftDp24 else leftDp8
            )
            imgEdit.visible(item.editEnable)
            txtComplaintBet.visible(!item.selfForecast)
        }
    }
}
