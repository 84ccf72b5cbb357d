/*
 * Subcomponent that injects ChangePasswordActivity with the password-change bindings from
 * ChangeModule.
 */
package com.valvorix.betting.di.subcomponent.user.password.change

import com.valvorix.betting.activity.ChangePasswordActivity
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(ChangeModule::class))
interface ChangeComponent {

    fun injectTo(activity: ChangePasswordActivity)

}
