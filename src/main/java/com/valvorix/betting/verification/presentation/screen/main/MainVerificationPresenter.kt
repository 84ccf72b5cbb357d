/*
 * Asks the verification interactor which checks are still needed, passes the flags to the view,
 * and routes button taps to the phone or email screen. The query runs once, on first view attach,
 * on an IO thread, with the result observed on the main thread. The view state replays the result
 * to later views.
 */
package com.valvorix.betting.verification.presentation.screen.main

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor

class MainVerificationPresenter(
    private val interactor: VerificationInteractor,
    private val router: Router,
) : BaseMvpPresenter<MainVerificationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Registered with the presenter's disposables so the query is tied to the presenter's
        // lifetime.
        addToDisposables {
            interactor.needPhoneAndEmailVerification()
                .subscribeIoObserveMain()
                .subscribe(
                    { (needPhoneVerification, needEmailVerification) ->
                        viewState.setScreenElementsVisibility(
                            isPhoneButtonVisible = needPhoneVerification,
                            isEmailButtonVisible = needEmailVerification,
                        )
                    },
                    { AppLogger.error(it) },
                )
        }
    }

    fun navigateToPhoneVerification() {
        // navigateTo pushes on top of this screen, so going back returns here.
        router.navigateTo(AppScreens.phoneVerificationScreen())
    }

    fun navigateToEmailVerification() {
        router.navigateTo(AppScreens.emailVerificationScreen())
    }
}
