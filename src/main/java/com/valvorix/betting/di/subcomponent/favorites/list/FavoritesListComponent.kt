/*
 * Dagger subcomponent that injects a FavoritesFragment's members using the bindings of
 * FavoritesListModule.
 */
package com.valvorix.betting.di.subcomponent.favorites.list

import com.valvorix.betting.fragment.FavoritesFragment
import dagger.Subcomponent

@FavoritesListScope
@Subcomponent(modules = [(FavoritesListModule::class)])
interface FavoritesListComponent {

    fun injectTo(fragment: FavoritesFragment)
}
