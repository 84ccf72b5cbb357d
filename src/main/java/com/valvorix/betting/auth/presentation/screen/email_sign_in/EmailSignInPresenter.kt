/*
 * Runs email sign-in for EmailSignInView and navigates through the Cicerone Router. authByEmail
 * ignores calls while a request is pending, then maps the outcome to a success callback with a
 * LogIn notification or to an error callback. The wasKnownError flag links a handled error to the
 * next edit, which clears it once.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_in

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.exeption.InvalidPasswordException
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractor
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.auth.presentation.navigation.AuthScreens
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.InvalidEmailException
import com.valvorix.betting.exceptions.InvalidEmailOrPasswordException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.subscribeIoObserveMain

class EmailSignInPresenter(
    private val authInteractor: AuthInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router,
) : BaseMvpPresenter<EmailSignInView>() {

    /**
     * True only after an error shown by a specific callback; connection errors leave it false.
     */
    private var wasKnownError = false

    /**
     * Guards authByEmail so repeated taps or retries cannot start overlapping requests.
     */
    private var loading = false

    private fun setLoading(isLoading: Boolean) {
        viewState.setProgressVisible(isLoading)
        loading = isLoading
    }

    fun authByEmail(email: String, password: String) {
        if (loading) {
            return
        }

        setLoading(true)
        // Clears any error left by the previous attempt before the new request starts.
        checkKnownErrorState()

        addToDisposables {
            authInteractor.authByEmail(email, password)
                .subscribeIoObserveMain()
                .doFinally {
                    // Runs after success and after error, so the guard is always released and
                    // another attempt is allowed.
                    setLoading(false)
                }.subscribe({
                    viewState.onAuthViaEmail(it, email, password)
                    authNotificationsInteractor.publishNotification(AuthEvent.LogIn(it))
                }, {
                    handleError(it)
                })
        }
    }

    private fun handleError(e: Throwable) {
        // Set first and undone only in the fallback branch below.
        wasKnownError = true
        AppLogger.error(e)

        when {
            e is UserBannedException -> viewState.onUserBannedAuthError(TimeUtils.showBanUntilTime(e.banUntil))

            e is InvalidEmailOrPasswordException -> viewState.onInvalidLoginOrPasswordException()

            e is InvalidEmailException -> viewState.onInvalidLoginException()

            e is InvalidPasswordException -> viewState.onInvalidPasswordException()

            else -> {
                // Not treated as a known error, so the next edit only rechecks the button.
                viewState.onAuthConnectionError()
                wasKnownError = false
            }
        }
    }

    fun startRestorePassword(firstRunMode: Boolean) {
        router.navigateTo(AuthScreens.resetPasswordScreen(firstRunMode))
    }

    fun navigateBack() = router.exit()

    /**
     * After an invalid-password error, the first keystroke calls hideKnownError and resets the
     * flag; the second keystroke calls checkSignUpButton.
     */
    fun checkKnownErrorState() {
        if (wasKnownError) {
            viewState.hideKnownError()
            wasKnownError = false
        } else {
            viewState.checkSignUpButton()
        }
    }
}
