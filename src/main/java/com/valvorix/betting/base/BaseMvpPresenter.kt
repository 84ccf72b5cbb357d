/*
 * Presenter base that gathers Rx subscriptions in one CompositeDisposable: clear cancels current
 * ones and keeps it usable, while onDestroy disposes it, after which any added disposable is
 * disposed at once.
 */
package com.valvorix.betting.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class BaseMvpPresenter<T : MvpView> : MvpPresenter<T>() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * The lambda is invoked immediately to subscribe, and its result is added.
     */
    fun addToDisposables(disposable: () -> Disposable) {
        compositeDisposable.add(disposable.invoke())
    }

    /**
     * For a subscription that is already made; it lives until clear or onDestroy.
     */
    fun addToDisposables(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clear() {
        if (!compositeDisposable.isDisposed)
            compositeDisposable.clear()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
