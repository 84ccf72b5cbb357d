/*
 * Runs the reset request from the fragment off the main thread and reports the outcome to the view
 * state. A loading flag blocks a second request until the current one ends. Failures are split
 * into an unknown email and every other error.
 */
package com.valvorix.betting.auth.presentation.screen.reset_password

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.InvalidEmailException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.subscribeIoObserveMain

class ResetPasswordPresenter(
    private val userRepository: UserRepository,
    private val router: Router
) : BaseMvpPresenter<ResetPasswordView>() {

    private var loading = false

    // The progress is shown on subscribe; here it is only hidden when loading ends.
    private fun setLoading(loading: Boolean) {
        // Both the success and the error path pass through doOnTerminate, so the overlay is hidden
        // whichever way the request ends.
        if (!loading) {
            viewState.setProgressVisible(loading)
        }
        this.loading = loading
    }

    fun resetPassword(email: String) {
        // Taps during a request are ignored, so a retry or a double click cannot start a parallel
        // call.
        if (loading) return
        setLoading(true)
        addToDisposables {
            userRepository.resetPassword(email)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setProgressVisible(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe({ viewState.onResetPassword() },
                    { throwable ->
                        AppLogger.error(throwable)
                        // Only InvalidEmailException counts as a wrong address. Every other error,
                        // whether from the network or not, shows the connection error screen.
                        if (throwable is InvalidEmailException) {
                            viewState.onInvalidEmailError()
                        } else {
                            viewState.onResetPasswordConnectionError()
                        }
                    }
                )
        }
    }

    fun navigateBack() {
        router.exit()
    }
}
