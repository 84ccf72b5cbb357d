/*
 * Decides where the success screen leads once the user moves on, based on whether the interactor
 * still reports a pending phone or email check.
 */
package com.valvorix.betting.verification.presentation.screen.success

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor

class SuccessVerificationPresenter(
    private val router: Router,
    private val interactor: VerificationInteractor,
) : BaseMvpPresenter<SuccessVerificationView>() {

    fun checkVerificationStatusAndExit() {
        addToDisposables {
            interactor.needPhoneAndEmailVerification()
                .subscribeIoObserveMain()
                .subscribe(
                    { (loadPhone, loadMail) ->
                        if (loadPhone || loadMail) {
                            // If either check is still needed, the main verification screen
                            // becomes the new root so the flow starts over.
                            navigateToStartScreen()
                        } else {
                            viewState.exitVerification()
                        }
                    },
                    {
                        AppLogger.error(it)
                        // A failed status lookup is logged and treated like a pending check, so
                        // the user returns to the start screen instead of leaving.
                        navigateToStartScreen()
                    }
                )
        }
    }

    private fun navigateToStartScreen() {
        router.newRootScreen(AppScreens.mainVerificationScreen())
    }
}
