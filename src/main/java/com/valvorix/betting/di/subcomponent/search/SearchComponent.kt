/*
 * Dagger subcomponent that fills a SearchFragment's injected fields from SearchModule.
 */
package com.valvorix.betting.di.subcomponent.search

import com.valvorix.betting.fragment.SearchFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SearchModule::class))
interface SearchComponent {
    fun injectTo(fragment: SearchFragment)
}
