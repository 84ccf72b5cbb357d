/*
 * Drives the email sign-up screen. signUp calls the auth interactor off the main thread and shows
 * progress while it runs; on success it tells the view and publishes a LogIn event, while known
 * errors become field messages. The check methods are called as the user types. Each compares
 * fresh validation with a remembered flag and calls the view only when the state changes, so
 * repeated input does not resend the same command.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_up

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractor
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.auth.presentation.navigation.AuthScreens
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.EmailInUseException
import com.valvorix.betting.exceptions.InvalidEmailException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.utils.ValidationUtils
import com.valvorix.betting.utils.subscribeIoObserveMain

class EmailSignUpPresenter(
    private val authInteractor: AuthInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router,
) : BaseMvpPresenter<EmailSignUpView>() {

    /**
     * Blocks a second signUp while one runs; cleared in doFinally on success, error or disposal.
     */
    private var loading = false
    /**
     * Last enabled state sent to the view, so setSignUpButtonEnabled is only called on a change.
     */
    private var signUpButtonEnabled = false

    /**
     * wasLoginError, wasPasswordError and wasPasswordConfirmError are true while the view shows
     * that field's error message.
     */
    private var wasLoginError = false
    private var wasPasswordError = false
    private var confirmEnabled = false
    private var wasPasswordConfirmError = false
    /**
     * Set when the server rejects the email, so the next login edit clears that message.
     */
    private var wasAuthError = false

    private fun setLoading(loading: Boolean) {
        viewState.setProgressVisible(loading)
        this.loading = loading
    }

    fun signUp(email: String, password: String) {
        if (loading) return
        setLoading(true)
        addToDisposables {
            authInteractor
                .signUp(email, password)
                .subscribeIoObserveMain()
                .doFinally { setLoading(false) }
                .subscribe({ model: UserAuthModel ->
                    viewState.onRegistrationViaEmail(model, email, password)
                    // The view is told first, then the LogIn event goes to other listeners with
                    // the same model.
                    authNotificationsInteractor.publishNotification(AuthEvent.LogIn(model))
                }, { e: Throwable -> handleError(e) })
        }
    }

    private fun handleError(e: Throwable) {
        // Only the two known exceptions set wasAuthError; any other failure shows the connection
        // error, and every error is logged.
        when (e) {
            is InvalidEmailException -> {
                viewState.onInvalidEmailException()
                wasAuthError = true
            }
            is EmailInUseException -> {
                viewState.onEmailInUseException()
                wasAuthError = true
            }
            else -> {
                viewState.onAuthConnectionError()
            }
        }
        AppLogger.error(e)
    }

    fun navigateBack() {
        router.exit()
    }

    fun showRules() {
        router.navigateTo(AuthScreens.termsAndRulesScreen("terms"))
    }

    fun showPrivacy() {
        router.navigateTo(AuthScreens.termsAndRulesScreen("policy"))
    }


    fun checkLoginError(login: String) {
        checkAuthError()
        // error is true when the field is empty or valid, meaning no message is due. Example:
        // typing "abc" gives false; with no message shown, onLoginInputIncorrect is sent and
        // wasLoginError becomes true. A valid address later gives true and hides it.
        val error = login.isEmpty() || ValidationUtils.isValidEmail(login)
        if (error && wasLoginError) {
            viewState.hideLoginError()
        } else if (!error && !wasLoginError) {
            viewState.onLoginInputIncorrect()
        }
        wasLoginError = !error
    }

    fun checkPasswordError(password: String) {
        val error = password.isEmpty() || ValidationUtils.isValidPassword(password)
        if (error && wasPasswordError) {
            viewState.hidePasswordError()
        } else if (!error && !wasPasswordError) {
            viewState.onPasswordInputIncorrect()
        }
        wasPasswordError = !error
        // The confirm field is enabled while the password is empty or valid, and disabled while it
        // is invalid.
        checkConfirmEnabled(error)
    }

    fun checkConfirmError(password: String, passwordConfirm: String) {
        val error = ValidationUtils.isValidConfirmPassword(password, passwordConfirm)
        if (error && wasPasswordConfirmError) {
            viewState.hidePasswordConfirmError()
        } else if (!error && !wasPasswordConfirmError) {
            viewState.onPasswordConfirmInputIncorrect()
        }
        wasPasswordConfirmError = !error
    }

    private fun checkConfirmEnabled(confirmEnabled: Boolean) {
        if (!this.confirmEnabled && confirmEnabled) {
            viewState.setConfirmPasswordEnabled(true)
        } else if (this.confirmEnabled && !confirmEnabled) {
            viewState.setConfirmPasswordEnabled(false)
        }
        this.confirmEnabled = confirmEnabled
    }

    private fun checkAuthError() {
        if (wasAuthError) {
            viewState.hideLoginError()
            wasAuthError = false
        }
    }

    fun checkSignUpButton(login: String, password: String, confirmPassword: String) {
        // Enabled only when all three validations pass; the view is told only when this result
        // changes.
        val enabled = ValidationUtils.isValidEmail(login) && ValidationUtils.isValidPassword(password) &&
            ValidationUtils.isValidConfirmPassword(password, confirmPassword)
        if (enabled && !signUpButtonEnabled) {
            viewState.setSignUpButtonEnabled(true)
        } else if (!enabled && signUpButtonEnabled) {
            viewState.setSignUpButtonEnabled(false)
        }
        signUpButtonEnabled = enabled
    }
}
