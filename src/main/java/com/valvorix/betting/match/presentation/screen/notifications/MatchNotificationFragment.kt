/*
 * Shows seven match-notification switches. When the view is created, if the host activity
 * implements NotificationSettingsView, the switches are seeded from its typesModel and the
 * activity is then registered as the change listener for each switch.
 */
package com.valvorix.betting.match.presentation.screen.notifications

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.databinding.FragmentMatchNotificationSettingsBinding
import com.valvorix.betting.view.NotificationSettingsView

class MatchNotificationFragment : BaseFragment(R.layout.fragment_match_notification_settings) {

    /**
     * Binds to this fragment's inflated layout, so it is only valid while the view exists.
     */
    private val viewBinding: FragmentMatchNotificationSettingsBinding by viewBinding(
        FragmentMatchNotificationSettingsBinding::bind
    )


    companion object {
        fun newInstance(): MatchNotificationFragment {
            return MatchNotificationFragment()
        }
    }


    /**
     * If the host activity is not a NotificationSettingsView, the switches keep their layout
     * defaults and no listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NotificationSettingsView)?.let { notificationSettingsFragment ->
            viewBinding.apply {
                // A null typesModel skips seeding but still attaches the listeners.
                notificationSettingsFragment.typesModel?.let { typesModel ->
                    sc30ToStart.isChecked = typesModel.beforeMatchStart
                    scAtStart.isChecked = typesModel.matchStart
                    scAtBreak.isChecked = typesModel.halfTime
                    scAtEnd.isChecked = typesModel.matchEnd
                    scAtGoal.isChecked = typesModel.goal
                    scAtYellowCard.isChecked = typesModel.yellowCard
                    scAtRedCard.isChecked = typesModel.redCard
                }
                // Listeners are attached only after seeding, so restoring the stored states does
                // not send change callbacks to the activity.
                sc30ToStart.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtStart.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtBreak.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtEnd.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtGoal.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtYellowCard.setOnCheckedChangeListener(notificationSettingsFragment)
                scAtRedCard.setOnCheckedChangeListener(notificationSettingsFragment)
            }
        }
    }
}
