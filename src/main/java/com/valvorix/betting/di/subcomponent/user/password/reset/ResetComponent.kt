package com.valvorix.betting.di.subcomponent.user.password.reset

import com.valvorix.betting.fragment.ResetPasswordFragment

/**
 * Single entry point; the fragment passed in receives this module's bindings.
 */
interface ResetComponent {
    fun injectTo(fragment: ResetPasswordFragment)
}
