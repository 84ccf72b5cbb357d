/*
 * Binds one forecast card from a ForecastModel onto an ItemForecastNewBinding. It is a plain
 * class, not a RecyclerView.ViewHolder, so its owner must call bind. Listeners set in init read
 * the model field on each tap, so profile, match and make-bet taps use the forecast bound last.
 * bind hands most fields to ForecastsBindingFunctions and handles the description itself.
 */
package com.valvorix.betting.forecasts.presentation.adapter.holder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemForecastNewBinding
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.ui.ExpandableTextView
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible

class ForecastScreenHolderNew(
    private val binding: ItemForecastNewBinding,
    private val openProfileListener: (ForecastModel) -> Unit,
    private val openMatchListener: (match: NewMatchModel, isNonFootballForecast: Boolean, sportCode: String) -> Unit,
    private val makeBetForecastListener: (ForecastModel) -> Unit
) {

    /**
     * Assigned first in bind, before any view is filled; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: ForecastModel
    private val profileRadius = binding.root.context.dip(8).toFloat()
    /**
     * Resolved once per holder from clSecondaryMain and handed to bindTeams on every bind.
     */
    val sportIconTint: ColorStateList? =
        ContextCompat.getColorStateList(binding.root.context, R.color.clSecondaryMain)

    init {
        binding.vProfileClickArea.setOnClickListener { openProfileListener(model) }

        binding.vMatchClickArea.setOnClickListener {
            openMatchListener(model.match, model.nonFootballForecast, model.sportCode)
        }

        binding.flMakeBet.setOnClickListener { makeBetForecastListener(model) }
    }

    fun bind(forecast: ForecastModel) {
        model = forecast
        with(binding) {
            imgAvatar.loadRoundedSquareLogo(forecast.user.avatar, R.drawable.ic_avatar_placeholder_new_design,
                profileRadius)

            with(ForecastsBindingFunctions) {
                bindTeams(txtTeams, imgHomeTeam, imgAwayTeam, forecast.match, forecast.sportImageUrl, sportIconTint)
                bindUserInfo(forecast.user, txtRoi, txtName)
                // bindStatus chooses the status background from the success, fail and cancel
                // drawables passed here.
                bindStatus(forecast, vStatus,
                    R.drawable.bg_forecast_status_success_new_design,
                    R.drawable.bg_forecast_status_fail_new_design,
                    R.drawable.bg_forecast_status_cancel)
                bindBetsState(forecast.user, fvBetsStatistics)
                createBetInfoText(forecast, txtBetTitle.context, txtBetTitle)
                bindDescription(txtBetDescription)
                bindMakeBet(forecast, txtMakeBet, flMakeBet)
                bindFacts(forecast.facts, gpFacts, txtFacts, txtFactTitle)
            }

        }
    }

    /**
     * Hides the view when the description is null or empty or the forecast is marked complained,
     * so a complained forecast with text stays hidden. Otherwise it shows the text and then calls
     * setExpandDisabled.
     */
    private fun bindDescription(view: ExpandableTextView) {
        val description = model.description
        if (description.isNullOrEmpty() || model.complained) {
            view.visible(false)
        } else {
            val text = model.description ?: return
            view.visible(true)
            view.setText(text)
            view.setExpandDisabled()
        }
    }

    private companion object
}
