/*
 * Gives presenters one shared CompositeDisposable: launch registers the disposable each started
 * job returns, and dispose or clear ends them. After dispose the container rejects new jobs, while
 * clear keeps it reusable.
 */
package com.valvorix.betting.presenter.impl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface AbstractPresenter {

    val disposables: CompositeDisposable

    fun launch(job: () -> Disposable) {
        disposables.add(job.invoke())
    }

    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun clear() {
        if (!disposables.isDisposed) disposables.clear()
    }
}
