/*
 * Adds or removes a favorite through the interactor and reports the outcome to the view. Each
 * method takes an optional Android View and passes it back unchanged in the callbacks, so the
 * screen can tell which widget started the change. Both paths use the same error callback, which
 * receives the id and type instead of a result.
 */
package com.valvorix.betting.presenter.impl

import android.view.View
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.presenter.ChangeFavoritesPresenter
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.ChangeFavoritesView
import io.reactivex.disposables.CompositeDisposable

class ChangeFavoritesPresenterImpl(
    val interactor: ChangeFavoritesInteractor,
    val view: ChangeFavoritesView
) : ChangeFavoritesPresenter {

    override val disposables = CompositeDisposable()

    /**
     * The parameter view hides the property, so the presenter's view is reached through this.view
     * and the plain view is the Android widget.
     */
    override fun addFavorites(id: String, type: UserFavoriteType, view: View?) {
        launch {
            interactor.addFavorites(id, type)
                .subscribeIoObserveMain()
                .subscribe({
                    this.view.onAddToFavorites(view, type, it)
                }, {
                    AppLogger.error(it)
                    this.view.onChangeFavoritesError(
                        view,
                        type,
                        id
                    )
                })
        }
    }

    override fun removeFavorites(id: String, type: UserFavoriteType, view: View?) {
        launch {
            interactor.removeFavorites(id, type)
                .subscribeIoObserveMain()
                .subscribe({
                    this.view.onRemoveFromFavorites(view, type, it)
                }, {
                    AppLogger.error(it)
                    this.view.onChangeFavoritesError(
                        view,
                        type,
                        id
                    )
                })
        }
    }
}
