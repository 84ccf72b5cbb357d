/*
 * Loads country phone codes when the first view attaches and sends the entered number to request a
 * verification code. Both requests switch a shared loading flag that drives the view's progress
 * dialog. Results and errors reach the view through viewState. A successful send navigates to the
 * SMS screen with the router. The selected code position goes straight to the interactor, which
 * keeps it apart from the number sent later.
 */
package com.valvorix.betting.verification.presentation.screen.phone

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor

class PhoneVerificationPresenter(
    private val router: Router,
    private val interactor: VerificationInteractor
) : BaseMvpPresenter<PhoneVerificationView>() {

    /**
     * Last loading value sent to the view.
     */
    private var loading: Boolean = false

    private fun setLoading(loading: Boolean) {
        // Only a change reaches the view, so two true calls in a row show the dialog once.
        if (this.loading != loading) {
            this.loading = loading
            viewState.onLoading(loading)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs for the first attached view only, so a recreated view does not start a reload.
        getPhoneCodes()
    }

    fun getPhoneCodes() {
        addToDisposables {
            // doOnTerminate runs on success or error before the subscribe callbacks, so loading
            // ends before the view gets the result.
            interactor.getCountryPhoneCodes()
                .subscribeIoObserveMain()
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe({
                    viewState.onSetPhoneCodes(it)
                }, {
                    // Shows a retry dialog whose action calls getPhoneCodes again.
                    viewState.onSetPhonesError()
                    AppLogger.error(it)
                })
        }
    }

    fun sendPhoneVerification(number: String) {
        addToDisposables {
            interactor.sendCodeToPhoneNumber(number)
                .subscribeIoObserveMain()
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe({
                    viewState.onPhoneVerified()
                    // Navigation happens only after a successful send; on failure the user stays
                    // on this screen.
                    navigateToSmsVerificationScreen()
                }, {
                    viewState.onPhoneVerificationFailed(it)
                    AppLogger.error(it)
                })
        }
    }

    fun setCurrentCodePosition(position: Int) {
        interactor.setCurrentCodePosition(position)
    }

    private fun navigateToSmsVerificationScreen() {
        router.navigateTo(AppScreens.smsVerificationScreen())
    }
}
