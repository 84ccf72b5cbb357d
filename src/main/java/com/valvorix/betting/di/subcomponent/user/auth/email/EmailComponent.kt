/*
 * Subcomponent that injects SignInFragment with the email sign-in bindings from EmailModule.
 */
package com.valvorix.betting.di.subcomponent.user.auth.email

import com.valvorix.betting.fragment.SignInFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(EmailModule::class))
interface EmailComponent {

    fun injectTo(fragment: SignInFragment)

}
