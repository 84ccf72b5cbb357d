/*
 * Confirms the user's email with the token received through an app link, starting on its own at
 * first view attach. While the request runs, the view is told to show loading. On success the
 * navigation stack is replaced with the success screen for the email verification type. On failure
 * the error is logged and shown, and from there the fragment can call confirmEmail again.
 */
package com.valvorix.betting.verification.presentation.screen.email_confirmation

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor
import com.valvorix.betting.verification.domain.model.VerificationType

class EmailConfirmationPresenter(
    private val router: Router,
    private val interactor: VerificationInteractor,
    private val tokenFromAppLink: String,
) : BaseMvpPresenter<EmailConfirmationView>() {

    private var loading = false

    // Only the start of loading is passed to the view
    private fun setLoading(loading: Boolean) {
        this.loading = loading
        if (this.loading) viewState.onLoading(this.loading)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        confirmEmail()
    }

    fun confirmEmail() {
        addToDisposables {
            interactor.confirmEmailAndCheckSession(tokenFromAppLink).subscribeIoObserveMain()
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe({
                    navigateToSuccessScreen()
                }, {
                    AppLogger.error(it)
                    viewState.onEmailConfirmationError()
                })
        }
    }

    private fun navigateToSuccessScreen() {
        // newRootScreen clears the back stack, so the user cannot return to this confirmation
        // screen.
        router.newRootScreen(AppScreens.successVerificationScreen(VerificationType.EMAIL))
    }
}
