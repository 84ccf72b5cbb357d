/*
 * Shows the forecast notification switches and passes their changes to the host activity. If the
 * activity implements NotificationSettingsView, the switches are first set from its typesModel
 * when one exists, and then the activity becomes their change listener. Otherwise the switches are
 * left unbound.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.view.NotificationSettingsView

import kotlinx.android.synthetic.main.layout_forecast_notification_settings.*

class ForecastNotificationFragment : BaseFragment() {

    override fun getLayoutResource() : Int = R.layout.layout_forecast_notification_settings

    override fun injectDependencies(applicationComponent : ApplicationComponent) {
    }

    override fun onViewCreated(view : View?, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NotificationSettingsView)?.let { view ->
            view.typesModel?.let {
                scAtBetResult.isChecked = it.betResult
                scNewBets.isChecked = it.newBets
            }
            // Listeners are attached after the switches are preset, so setting the initial values
            // does not fire change callbacks.
            scAtBetResult.setOnCheckedChangeListener(view)
            scNewBets.setOnCheckedChangeListener(view)
        }
    }
}
