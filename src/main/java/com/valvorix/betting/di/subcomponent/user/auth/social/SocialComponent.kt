/*
 * Subcomponent that injects SocialFragment with the social sign-in bindings from SocialModule.
 */
package com.valvorix.betting.di.subcomponent.user.auth.social

import com.valvorix.betting.fragment.SocialFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SocialModule::class))
interface SocialComponent {

    fun injectTo(fragment: SocialFragment)

}
