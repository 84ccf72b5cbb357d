package com.valvorix.betting.di.subcomponent.user.registration

import com.valvorix.betting.fragment.SignUpFragment

/**
 * Single entry point; the fragment passed in receives this module's bindings.
 */
interface RegistrationComponent {
    fun injectTo(fragment: SignUpFragment)
}
