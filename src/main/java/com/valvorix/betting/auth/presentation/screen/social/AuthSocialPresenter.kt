/*
 * Runs social sign-in through Google or VK and drives navigation for the other auth choices. Each
 * sign-in call subscribes to a Single from AuthInteractor. On success it sends the user model to
 * the view through its Moxy view state and then publishes a LogIn event. On failure it sends a
 * ban, connection or generic error command and logs the error. The navigation methods only call
 * the Cicerone Router and hold no state of their own.
 */
package com.valvorix.betting.auth.presentation.screen.social

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractor
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.auth.presentation.navigation.AuthScreens
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Single

internal class AuthSocialPresenter(
    private val authInteractor: AuthInteractor,
    internal val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router
) : BaseMvpPresenter<AuthSocialView>() {

    /**
     * Public entry point for Google: it only builds the request Single from the token, and the
     * private overload below subscribes to it.
     */
    fun authByGoogle(token: String) {
        authByGoogle(authInteractor.authByGoogle(token))
    }

    /**
     * The subscription is handed to addToDisposables, so its lifetime follows the base presenter
     * rather than this method.
     */
    private fun authByGoogle(source: Single<UserAuthModel>) {
        addToDisposables {
            source
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.onAuthViaGoogle(it)
                        // The LogIn event is published only after the view has received the model,
                        // and only on success.
                        authNotificationsInteractor.publishNotification(AuthEvent.LogIn(it))
                    },
                    {
                        // Errors are sorted in a fixed order: a ban comes first, then a connection
                        // error, and anything else counts as an inner error.
                        if (it is UserBannedException) {
                            viewState.onUserBannedAuthError(TimeUtils.showBanUntilTime(it.banUntil))
                        } else {
                            if (UtilsFunctions.isConnectionError(it)) {
                                viewState.onAuthConnectionError()
                            } else {
                                viewState.onInnerError()
                                // Only the inner-error branch hides the progress indicator here;
                                // the ban and connection branches leave it to the view.
                                viewState.setProgressVisible(false)
                            }
                        }

                        // Every failure is logged, whichever branch handled it.
                        AppLogger.error(it)
                    }
                )
        }
    }

    /**
     * Follows the same success and error order as the Google path and passes the nullable vkApp
     * through unchanged.
     */
    fun authByVk(token: String, vkApp: String?) {
        addToDisposables {
            authInteractor
                .authByVk(token, vkApp)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.onAuthViaVK(it)
                        authNotificationsInteractor.publishNotification(AuthEvent.LogIn(it))
                    },
                    {
                        if (it is UserBannedException) {
                            viewState.onUserBannedAuthError(TimeUtils.showBanUntilTime(it.banUntil))
                        } else {
                            if (UtilsFunctions.isConnectionError(it)) {
                                viewState.onAuthConnectionError()
                            } else {
                                viewState.onInnerError()
                            }
                        }

                        AppLogger.error(it)
                    }
                )
        }
    }

    fun showMainSignUp(isOnBoarding: Boolean) {
        router.navigateTo(AuthScreens.signUpMainScreen(isOnBoarding))
    }

    fun startSignIn(isOnBoarding: Boolean) {
        router.navigateTo(AuthScreens.emailSignInScreen(isOnBoarding))
    }

    fun navigateBack() {
        router.exit()
    }

    /**
     * newRootScreen replaces the whole back stack, so back navigation cannot return to auth. For
     * example, isFirstLaunch=true with onBoardingEnabled=false goes to the main activity screen,
     * and onboarding is shown only when both flags are true.
     */
    fun skipAuth(isFirstLaunch: Boolean, onBoardingEnabled: Boolean) {
        router.newRootScreen(
            if (isFirstLaunch && onBoardingEnabled) {
                AuthScreens.onBoardingScreen()
            } else {
                AppScreens.mainActivityScreen()
            }
        )
    }

    fun startSignUp(isOnBoarding: Boolean) {
        router.navigateTo(AuthScreens.emailSignUpScreen(isOnBoarding))
    }
}
