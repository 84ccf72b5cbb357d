package com.valvorix.betting.di.subcomponent.user.profile.get

import com.valvorix.betting.fragment.UserFragment

/**
 * Single entry point; the fragment passed in receives this module's bindings.
 */
interface UserComponent {
    fun injectTo(fragment: UserFragment)
}
