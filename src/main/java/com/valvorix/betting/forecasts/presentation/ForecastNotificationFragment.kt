/*
 * Shows three notification switches, pre-filled from the hosting activity's typesModel, and
 * reports every toggle back to that activity as their check listener; when the activity is not a
 * NotificationSettingsView, nothing is filled or wired.
 */
package com.valvorix.betting.forecasts.presentation

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.R
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.databinding.FragmentForecastNotificationSettingsBinding
import com.valvorix.betting.view.NotificationSettingsView

class ForecastNotificationFragment : BaseFragment(R.layout.fragment_forecast_notification_settings) {

    private val viewBinding by viewBinding(FragmentForecastNotificationSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = activity as? NotificationSettingsView
        listener?.let {
            with(viewBinding) {
                it.typesModel?.let { model ->
                    scAtBetResult.isChecked = model.betResult
                    scNewBets.isChecked = model.newBets
                    scNewComment.isChecked = model.betNewComment
                }
                // Listeners are attached after the initial states are set, so pre-filling does not
                // call back into the activity; a null typesModel still gets listeners.
                scAtBetResult.setOnCheckedChangeListener(it)
                scNewBets.setOnCheckedChangeListener(it)
                scNewComment.setOnCheckedChangeListener(it)
            }
        }
    }
}
