/*
 * Fetches a GCM registration token on the IntentService worker thread and sends it to the server
 * through the settings presenter, together with the language and the stored notification types.
 * The presenter calls back onSettings on success, which marks the token as sent. Any exception
 * while fetching or sending clears the stored token and marks it as unsent.
 */
package com.valvorix.betting.gcm

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.google.android.gms.iid.InstanceID
import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.di.subcomponent.settings.SettingsModule
import com.valvorix.betting.model.TypesModel
import com.valvorix.betting.presenter.impl.SettingsPresenterImpl
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.view.SettingsView
import javax.inject.Inject

class RegistrationIntentService : IntentService("RegIntentService"), SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenterImpl
    lateinit var utils: PreferenceUtils

    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before onHandleIntent uses presenter.
        App.graph.plus(SettingsModule(this)).injectTo(this)
        utils = PreferenceUtils(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            val instanceID = InstanceID.getInstance(this)
            val token: String = instanceID.getToken(getString(R.string.old_gcm_sender_id), "GCM", null)
            sendRegistrationToServer(token)
            // The token is saved only if sendRegistrationToServer returned without throwing.
            utils.token = token
            Log.d("AppLog", "GCM Registration Token received")
        } catch (e: Exception) {
            Log.e("AppError", "Failed to complete token refresh" + Log.getStackTraceString(e))
            utils.setSentTokenToServer(false)
            utils.token = null
        }
    }

    private fun sendRegistrationToServer(token: String) {
        var types: TypesModel
        val gsettings = utils.gsettings
        // With no saved settings, the defaults are saved as JSON so later registrations reuse the
        // same types.
        if (gsettings == null) {
            types = TypesModel()
            utils.gsettings = Gson().toJson(types)
        } else types = Gson().fromJson(gsettings, TypesModel::class.java)

        val model = SettingBody()
        model.language = LocaleUtils.getLanguage()
        model.sandbox = false
        model.token = token
        model.types = types
        presenter.settings(model)
    }

    override fun onSettings() {
        // Runs only on the presenter's success callback.
        utils.setSentTokenToServer(true)
    }

    fun onSettingsConnectionError() {}

    fun onInnerError() {}
}
