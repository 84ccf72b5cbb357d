/*
 * Shows a screen of notification switches whose starting states come from the hosting activity's
 * typesModel and whose changes are reported back to that activity. This works only when the
 * activity implements NotificationSettingsView. Otherwise the switches keep their layout defaults
 * and no listeners are attached.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.view.NotificationSettingsView

class MatchNotificationFragment : BaseFragment() {

    override fun getLayoutResource() = R.layout.fragment_match_notification_settings

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast gives null for any other host, so the whole block below is skipped.
        val activity = activity as? NotificationSettingsView
        activity?.let {
            activity.typesModel.let {
                // Seven switches take their checked state from matching model fields, for example
                // sc30ToStart from beforeMatchStart and scAtBreak from halfTime.
                view!!.findViewById<SwitchCompat>(R.id.sc30ToStart).isChecked = it.beforeMatchStart
                view.findViewById<SwitchCompat>(R.id.scAtStart).isChecked = it.matchStart
                view.findViewById<SwitchCompat>(R.id.scAtBreak).isChecked = it.halfTime
                view.findViewById<SwitchCompat>(R.id.scAtEnd).isChecked = it.matchEnd
                view.findViewById<SwitchCompat>(R.id.scAtGoal).isChecked = it.goal
                view.findViewById<SwitchCompat>(R.id.scAtYellowCard).isChecked = it.yellowCard
                view.findViewById<SwitchCompat>(R.id.scAtRedCard).isChecked = it.redCard
            }
            // Listeners are attached only after the initial states are set, so loading the model
            // values does not fire the activity's change callbacks. All eight switches share the
            // activity as their single listener, so any toggle reaches the same callback with the
            // switch that changed.
            view!!.findViewById<SwitchCompat>(R.id.sc30ToStart).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtStart).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtBreak).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtEnd).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtGoal).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtYellowCard).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtRedCard).setOnCheckedChangeListener(activity)
            view.findViewById<SwitchCompat>(R.id.scAtMakeUp).setOnCheckedChangeListener(activity)
        }
    }
}
