/*
 * Drives the SMS code screen: it shows the stored phone number once, submits the typed code and
 * asks for a resend, reporting each result through viewState. Each request runs through the
 * interactor on the schedulers set by subscribeIoObserveMain and is kept in the base class's
 * disposables. A confirmed code replaces the whole navigation stack with the success screen for a
 * phone check.
 */
package com.valvorix.betting.verification.presentation.screen.sms

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor
import com.valvorix.betting.verification.domain.model.VerificationType

class SmsVerificationPresenter(
    private val interactor: VerificationInteractor,
    private val router: Router,
) : BaseMvpPresenter<SmsVerificationView>() {

    /**
     * Only a real change reaches the view, so setting true or false twice in a row sends no
     * duplicate onLoading command.
     */
    private var loading: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                viewState.onLoading(value)
            }
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.onSetTitle(interactor.getPhoneNumber())
    }

    fun sendVerificationCode(code: String) {
        addToDisposables {
            // The flag is set on subscribe, and doOnTerminate clears it after both success and
            // error.
            interactor.confirmPhoneNumber(code)
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doOnTerminate { loading = false }
                .subscribe(
                    {
                        viewState.onSmsVerified()
                        navigateToSuccessScreen()
                    },
                    { error ->
                        viewState.onSmsVerificationFailed(error)
                        AppLogger.error(error)
                    }
                )
        }
    }

    fun resendPhoneVerification() {
        addToDisposables {
            // A successful resend changes nothing on screen; only failures are shown to the user
            // and logged.
            interactor.resendCodeToPhoneNumber()
                .subscribeIoObserveMain()
                .subscribe(
                    {},
                    {
                        viewState.onPhoneVerificationFailed(it)
                        AppLogger.error(it)
                    }
                )
        }
    }

    private fun navigateToSuccessScreen() {
        router.newRootScreen(AppScreens.successVerificationScreen(VerificationType.PHONE))
    }
}
