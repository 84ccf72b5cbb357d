/*
 * Wires a forecast row's view holder. Complaint, edit, answer and profile taps call the matching
 * callback with the item's id, the item itself or its user. GameForecastContentBinder is then
 * registered as the bind block that fills the views. Only the avatar radius is computed up front
 * and shared with that binder.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.databinding.ItemGamePlatformForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.dip

internal class GameForecastClickBinder(
    private val complaintForecastListener: (String) -> Unit,
    private val editForecastListener: (GameForecast) -> Unit,
    private val answerForecastListener: (GameForecast) -> Unit,
    private val openProfileListener: (ProfileModel) -> Unit
) : (AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformForecastBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GameForecast, ItemGamePlatformForecastBinding>) {
        val profileRadius = holder.context.dip(8).toFloat()
        // Each listener reads holder.item at click time, so it acts on whatever item is bound at
        // that moment, not one fixed here.
        holder.binding.apply {
            txtComplaintBet.setOnClickListener {
                complaintForecastListener(holder.item.id)
            }
            imgEdit.setOnClickListener {
                editForecastListener(holder.item)
            }
            txtAnswerBet.setOnClickListener {
                answerForecastListener(holder.item)
            }
            vProfileClickArea.setOnClickListener{
                openProfileListener(holder.item.user)
            }
        }
        holder.bind(
            GameForecastContentBinder(
                holder,
                profileRadius
            )
        )
    }
}
