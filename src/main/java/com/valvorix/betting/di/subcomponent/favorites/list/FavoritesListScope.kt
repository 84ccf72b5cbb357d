package com.valvorix.betting.di.subcomponent.favorites.list

import javax.inject.Scope

/**
 * Scope of FavoritesListComponent: a binding marked with it is made once per instance of that subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FavoritesListScope
