/*
 * Dagger subcomponent that injects a UserFragment's members from the bindings in UserModule.
 */
package com.valvorix.betting.di.subcomponent.user.profile.get

import com.valvorix.betting.fragment.UserFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(UserModule::class))
interface UserComponent {
    fun injectTo(fragment: UserFragment)
}
