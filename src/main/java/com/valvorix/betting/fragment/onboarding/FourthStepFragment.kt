/*
 * Lets the user pick notification groups during onboarding and saves the choice. Each switch
 * listener writes its on/off state into PreferenceUtils at once. It then calls a turn* helper that
 * edits the matching flags of an in-memory TypesModel and sets changed. The model is written as
 * JSON to utils.gsettings only later, when setUserVisibleHint reports the page hidden while
 * resumed. utils is built in onCreate, which runs before the listeners in onViewCreated can fire.
 */
package com.valvorix.betting.fragment.onboarding

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View

import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.TourAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.model.TypesModel
import com.valvorix.betting.utils.PreferenceUtils

class FourthStepFragment : BaseFragment() {

    /**
     * Starts from a default TypesModel; the turn* helpers flip its fields and
     * applyTypesNotification serializes it.
     */
    private var model: TypesModel? = TypesModel()
    private val gson = Gson()
    /**
     * While one of these flags is true, the matching turn* helper skips editing the model; the
     * helpers reset a flag to false after the check.
     */
    private var updateMatchesFromTypes = false
    private var updateForecastFromTypes = false
    private var updateAdditionalFromTypes = false
    lateinit var utils: PreferenceUtils

    override fun getLayoutResource(): Int {
        return R.layout.fragment_fourth_step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = PreferenceUtils(activity!!)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {

    }

    /**
     * Set by any helper that edits the model and cleared after saving, so hiding the page with no
     * edits writes nothing.
     */
    private var changed: Boolean = false

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<SwitchCompat>(R.id.scBaseNotification).setOnCheckedChangeListener { _, isChecked ->
            utils.notificationMatchEventsState = isChecked
            turnMatchesNotification(isChecked)
        }

        // Both forecast switches share one state; it is turned off only when the other switch is off too
        getView()!!.findViewById<SwitchCompat>(R.id.scMyForecastNotification).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked || !getView()!!.findViewById<SwitchCompat>(R.id.scNewForecastNotification).isChecked && !isChecked) {
                utils.notificationForecastState = isChecked
            }
            turnMyForecastNotification(isChecked)
        }

        getView()!!.findViewById<SwitchCompat>(R.id.scNewForecastNotification).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked || !getView()!!.findViewById<SwitchCompat>(R.id.scMyForecastNotification).isChecked && !isChecked) {
                utils.notificationForecastState = isChecked
            }
            turnNewForecastNotification(isChecked)
        }

        // Turning the extra events on while the base switch is off also enables the core match
        // events, in the preferences and in the model. Turning the extras off leaves the core
        // events alone.
        getView()!!.findViewById<SwitchCompat>(R.id.scAdditionalNotification).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !getView()!!.findViewById<SwitchCompat>(R.id.scBaseNotification).isChecked) {
                utils.notificationMatchEventsState = isChecked
                turnMatchesNotification(isChecked)
            }
            utils.setNotificationAdditionalMatchEventsState(isChecked)
            turnAdditionalNotification(isChecked)
        }
    }

    /**
     * Sets the before-start and yellow-card flags together from one switch.
     */
    private fun turnAdditionalNotification(isChecked: Boolean) {
        if (!updateAdditionalFromTypes) {
            changed = true
            model?.let {
                it.beforeMatchStart = isChecked
                it.yellowCard = isChecked
            }
        }
        updateForecastFromTypes = false
    }

    /**
     * Sets the five core match flags to the switch state. Switching off also clears yellowCard and
     * beforeMatchStart, so no additional event stays set while the core events are off.
     */
    private fun turnMatchesNotification(isChecked: Boolean) {
        if (!updateMatchesFromTypes) {
            changed = true
            model?.let {
                it.matchStart = isChecked
                it.matchEnd = isChecked
                it.goal = isChecked
                it.halfTime = isChecked
                it.redCard = isChecked
                if (!isChecked) {
                    it.yellowCard = false
                    it.beforeMatchStart = false
                }
            }
        }
        updateMatchesFromTypes = false
    }

    private fun turnMyForecastNotification(isChecked: Boolean) {
        if (!updateForecastFromTypes) {
            changed = true
            model?.let {
                it.betResult = isChecked
            }
        }
        updateForecastFromTypes = false
    }

    private fun turnNewForecastNotification(isChecked: Boolean) {
        if (!updateForecastFromTypes) {
            changed = true
            model?.let {
                it.newBets = isChecked
            }
        }
        updateForecastFromTypes = false
    }

    /**
     * Saving happens on leaving the page. For example, toggling the base switch on sets changed;
     * swiping away while resumed then writes the JSON and clears changed, so a second hide writes
     * nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && isResumed) {
            applyTypesNotification(model)
        }
    }

    /**
     * A null model leaves preferences untouched, but changed is still reset.
     */
    private fun applyTypesNotification(model: TypesModel?) {
        if (changed) {
            model?.let {
                utils.gsettings = gson.toJson(it, TypesModel::class.java)
            }
            changed = false
        }
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(TourAnalyticsModel(4))
}
