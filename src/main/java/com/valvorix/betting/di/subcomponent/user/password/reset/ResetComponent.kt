/*
 * Dagger subcomponent that injects a ResetPasswordFragment's members using the bindings in
 * ResetModule.
 */
package com.valvorix.betting.di.subcomponent.user.password.reset

import com.valvorix.betting.fragment.ResetPasswordFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(ResetModule::class))
interface ResetComponent {
    fun injectTo(fragment: ResetPasswordFragment)
}
