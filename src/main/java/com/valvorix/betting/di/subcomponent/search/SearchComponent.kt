package com.valvorix.betting.di.subcomponent.search

import com.valvorix.betting.fragment.SearchFragment

/**
 * Call before the fragment reads any of its injected fields.
 */
interface SearchComponent {
    fun injectTo(fragment: SearchFragment)
}
