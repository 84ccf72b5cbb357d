package com.valvorix.betting.di.subcomponent.settings

import com.valvorix.betting.gcm.RegistrationIntentService

/**
 * The target is an IntentService, so no fragment lifecycle applies.
 */
interface SettingsComponent {
    fun injectTo(service: RegistrationIntentService)
}
