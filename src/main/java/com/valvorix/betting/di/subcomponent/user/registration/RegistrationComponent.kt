/*
 * Dagger subcomponent that injects a SignUpFragment's members using the bindings declared in
 * RegistrationModule.
 */
package com.valvorix.betting.di.subcomponent.user.registration

import com.valvorix.betting.fragment.SignUpFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(RegistrationModule::class))
interface RegistrationComponent {
    fun injectTo(fragment: SignUpFragment)
}
