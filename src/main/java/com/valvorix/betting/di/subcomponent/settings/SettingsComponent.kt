/*
 * Dagger subcomponent injecting RegistrationIntentService's fields from SettingsModule; its target
 * is a service, not a fragment.
 */
package com.valvorix.betting.di.subcomponent.settings

import com.valvorix.betting.gcm.RegistrationIntentService
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SettingsModule::class))
interface SettingsComponent {
    fun injectTo(service: RegistrationIntentService)
}
