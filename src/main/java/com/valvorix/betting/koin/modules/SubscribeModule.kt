/*
 * Registers a Koin factory that builds a new favorites presenter on every lookup, taking the view
 * from the caller's parameters rather than from the container.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.presenter.ChangeFavoritesPresenter
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.view.ChangeFavoritesView
import org.koin.dsl.module

val subscribeModule = module {
    factory { (view: ChangeFavoritesView) -> ChangeFavoritesPresenterImpl(get(), view) as ChangeFavoritesPresenter }
}
