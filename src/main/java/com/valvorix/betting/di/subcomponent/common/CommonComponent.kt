/*
 * Declares a Dagger subcomponent whose members-injection methods fill the injected fields of the
 * settings, splash, notification and filter activities, drawing bindings from CommonModule under
 * CommonScope.
 */
package com.valvorix.betting.di.subcomponent.common

import com.valvorix.betting.activity.FilterActivity
import com.valvorix.betting.activity.NotificationActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.activity.SplashActivity
import dagger.Subcomponent

@CommonScope
@Subcomponent(modules = [(CommonModule::class)])
interface CommonComponent {

    fun injectTo(baseActivity: SettingsActivity)
    fun injectTo(baseActivity: SplashActivity)
    fun injectTo(baseActivity: NotificationActivity)
    fun injectTo(baseActivity: FilterActivity<*>)
}
