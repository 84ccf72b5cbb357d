package com.valvorix.betting.age_request.presentation.screen

import com.valvorix.betting.age_request.domain.AgeRequestInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger

import com.valvorix.betting.utils.subscribeIoObserveMain

class AgeRequestPresenter(
    private val ageRequestInteractor: AgeRequestInteractor
) : BaseMvpPresenter<AgeRequestView>() {

    private var loading = false

    fun ageRequested(has18Age: Boolean) {
        // Only one save runs at a time; taps while it runs return here, so showNextScreen follows one
        // answer at most.
        if (loading) return
        loading = true
        addToDisposables {
            ageRequestInteractor
                .setHas18Age(has18Age)
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.showNextScreen() },
                    {
                        loading = false
                        AppLogger.error(it)
                    }
                )
        }
    }

}
