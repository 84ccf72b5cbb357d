package com.valvorix.betting.di.subcomponent.personal

import com.valvorix.betting.fragment.PersonalFragment

/**
 * Call before the fragment reads any of its injected fields.
 */
interface PersonalComponent {
    fun injectTo(fragment: PersonalFragment)
}
