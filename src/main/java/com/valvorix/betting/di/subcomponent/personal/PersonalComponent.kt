/*
 * Dagger subcomponent that fills a PersonalFragment's injected fields from PersonalModule.
 */
package com.valvorix.betting.di.subcomponent.personal

import com.valvorix.betting.fragment.PersonalFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(PersonalModule::class))
interface PersonalComponent {
    fun injectTo(fragment: PersonalFragment)
}
