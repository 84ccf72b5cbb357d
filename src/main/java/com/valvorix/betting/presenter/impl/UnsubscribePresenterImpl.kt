/*
 * Sends an unsubscribe request through the repository and holds no view. Success is ignored, and
 * failures go only to the Android log under the "UnsubscribePresenter" tag.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.data.body.UnsubscribeBody
import com.valvorix.betting.presenter.UnsubscribePresenter
import com.valvorix.betting.repository.UnsubscribeRepository
import com.valvorix.betting.utils.subscribeIoObserveMain

import android.util.Log
import io.reactivex.disposables.CompositeDisposable

class UnsubscribePresenterImpl(val repository: UnsubscribeRepository) : UnsubscribePresenter {
    override val disposables = CompositeDisposable()

    override fun unsubscribe(body: UnsubscribeBody) {
        // The caller gets no signal of the outcome, so it cannot tell whether the unsubscribe took
        // effect.
        launch {
            repository
                    .unsubscribe(body)
                    .subscribeIoObserveMain()
                    .subscribe({}, { Log.e("UnsubscribePresenter", "Unsubscribe request failed", it) })
        }
    }
}
