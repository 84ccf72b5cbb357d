/*
 * Hosts two tabbed pages of push notification switches and keeps one TypesModel of their states,
 * parsed from the JSON in utils.gSettings. Each toggle updates one flag of that model and marks it
 * changed. When the screen stops with changes, the model is saved back to gSettings, sent through
 * SettingsPresenter and posted on the event bus. onSettings is the SettingsView callback, and it
 * sets the send-token flag in utils.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.widget.CompoundButton
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.databinding.ActivityNotificationBinding
import com.valvorix.betting.event.UpdateNotifyEvent
import com.valvorix.betting.forecasts.presentation.ForecastNotificationFragment
import com.valvorix.betting.match.presentation.screen.notifications.MatchNotificationFragment
import com.valvorix.betting.model.TypesModel
import com.valvorix.betting.presenter.SettingsPresenter
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.view.NotificationSettingsView
import com.valvorix.betting.view.SettingsView
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Push settings by type: forecast events and match events, one page each. The pages read the
 * stored types from here and report every switch to onCheckedChanged.
 */
class NotificationActivity : BaseScopedActivity(R.layout.activity_notification),
    NotificationSettingsView, SettingsView {

    private val gson: Gson by inject()
    /**
     * parametersOf(this) passes this activity as a parameter to the presenter's Koin definition.
     */
    private val presenter: SettingsPresenter by inject { parametersOf(this) }

    private val viewBinding: ActivityNotificationBinding by viewBinding(ActivityNotificationBinding::bind, R.id.llRootLayout)

    /**
     * Parsed once, on first access. Gson returns null when gSettings holds no JSON, and the elvis
     * operator then falls back to a default TypesModel. onCheckedChanged changes this same
     * instance, and onStop saves it.
     */
    override val typesModel: TypesModel by lazy {
        gson.fromJson(utils.gSettings, TypesModel::class.java) ?: TypesModel()
    }

    /**
     * Set by any toggle and cleared after a save, so onStop saves and sends only when something
     * was toggled since the last stop.
     */
    private var changed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            toolbar.setNavigationIcon(R.drawable.ic_back)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            // Pages show in the order they are added, so the forecast tab comes first and the
            // match events tab second.
            val adapter = ViewPagerAdapter(supportFragmentManager)
            adapter.addFragment(ForecastNotificationFragment(), getString(R.string.tab_forecast))
            adapter.addFragment(MatchNotificationFragment.newInstance(), getString(R.string.matches_tab_title))
            pager.adapter = adapter
            tabs.setupWithViewPager(pager)
        }
    }

    /**
     * Maps each switch id to one field. An id not listed leaves the model unchanged but still sets
     * changed.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(typesModel) {
            when (buttonView.id) {
                R.id.scAtBetResult -> betResult = isChecked
                R.id.scNewBets -> newBets = isChecked
                R.id.scNewComment -> betNewComment = isChecked
                R.id.sc30ToStart -> beforeMatchStart = isChecked
                R.id.scAtStart -> matchStart = isChecked
                R.id.scAtBreak -> halfTime = isChecked
                R.id.scAtEnd -> matchEnd = isChecked
                R.id.scAtGoal -> goal = isChecked
                R.id.scAtYellowCard -> yellowCard = isChecked
                R.id.scAtRedCard -> redCard = isChecked
            }
        }
        changed = true
    }

    /**
     * The types are stored and sent once, when the screen stops. The settings screen gets them
     * through the sticky UpdateNotifyEvent and turns its group switches to match.
     */
    override fun onStop() {
        super.onStop()
        if (changed) {
            // Saved as JSON, so the next creation of this activity reads the same states back
            // through typesModel.
            utils.gSettings = gson.toJson(typesModel, TypesModel::class.java)
            presenter.settings(UtilsFunctions.createPushSettingsBody(utils, gson, utils.token))
            with(typesModel) {
                // Each group flag is the OR of its switches: with only newBets on, isForecasts is
                // true; with every match switch off, isMatchEvents is false. A sticky post stays
                // on the bus, so a subscriber that registers after this activity stops still
                // receives it.
                EventBus.getDefault().postSticky(
                    UpdateNotifyEvent(
                        isForecasts = betResult || newBets || betNewComment,
                        isMatchEvents = beforeMatchStart || matchStart || halfTime || matchEnd ||
                            goal || yellowCard || redCard,
                        model = this
                    )
                )
            }
            changed = false
        }
    }

    override fun onSettings() {
        // Sets the send-token flag in utils to true.
        utils.setSendTokenToServer(true)
    }
}
