/*
 * Registers Koin definitions that live only inside a FavoritesActivity scope: a favorites list
 * presenter, an interactor and a data helper, each created once per scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.favorites.FavoritesActivity
import com.valvorix.betting.favorites.helper.FavoritesDataHelper
import com.valvorix.betting.favorites.helper.FavoritesDataHelperImpl
import com.valvorix.betting.favorites.interactor.FavoritesInteractor
import com.valvorix.betting.favorites.interactor.FavoritesInteractorImpl
import com.valvorix.betting.favorites.presenter.FavoritesListPresenter
import org.koin.dsl.module

val favoritesModule = module {
    scope<FavoritesActivity> {
        // Callers must pass the userId as a definition parameter; later lookups in the same scope
        // reuse the first instance and ignore new parameters.
        scoped { (userId: String) ->
            FavoritesListPresenter(
                get(),
                get(),
                get(),
                userId
            )
        }

        // Both constructor arguments are resolved from the container.
        scoped<FavoritesInteractor> {
            FavoritesInteractorImpl(
                get(),
                get()
            )
        }

        scoped<FavoritesDataHelper> {
            FavoritesDataHelperImpl()
        }
    }
}
