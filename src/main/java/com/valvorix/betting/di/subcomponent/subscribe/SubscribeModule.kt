/*
 * Supplies the subscribe and change-favorites screens with their views and presenters, all drawn
 * from the one lifecycle provider passed in. Each view provider feeds the matching presenter
 * provider.
 */
package com.valvorix.betting.di.subcomponent.subscribe

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
open class SubscribeModule(private val context: LifecycleProvider<*>) {

    @Provides
    fun provideSubscribeView(): SubscribeView {
        return context as SubscribeView
    }

    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView): SubscribePresenterImpl {
        return SubscribePresenterImpl(repository, view, context)
    }

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView {
        return context as ChangeFavoritesView
    }

    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView): ChangeFavoritesPresenterImpl {
        // Unlike the subscribe presenter, this one gets no lifecycle provider, and its repository
        // is wrapped in a fresh interactor on each call.
        return ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
    }
}
