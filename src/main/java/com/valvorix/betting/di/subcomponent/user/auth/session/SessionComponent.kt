/*
 * Subcomponent that injects MainActivity with every session, favorites and profile binding in
 * SessionModule.
 */
package com.valvorix.betting.di.subcomponent.user.auth.session

import com.valvorix.betting.activity.MainActivity
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SessionModule::class))
interface SessionComponent {

    fun injectTo(activity: MainActivity)

}
