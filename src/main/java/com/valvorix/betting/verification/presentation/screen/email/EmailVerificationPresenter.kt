/*
 * Drives the email verification screen. On first attach it loads the user's email into the view.
 * On request it asks the interactor to send a confirmation email. Every view call goes through
 * viewState, so Moxy can hold it while no view is attached. A successful send shows a notice and,
 * after a timer, goes back to the main verification screen; a failure is logged and reported to
 * the view.
 */
package com.valvorix.betting.verification.presentation.screen.email

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.navigation.AppScreens
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class EmailVerificationPresenter(
    private val router: Router,
    private val interactor: VerificationInteractor,
) : BaseMvpPresenter<EmailVerificationView>() {

    companion object {
        // Delay in seconds before returning to the main verification screen
        private const val TIME_DELAY_LENGTH = 2L
    }

    private var loading = false

    /**
     * Forwards only real changes, so repeated values send no extra commands; for example, true,
     * true, false produces two onLoading calls.
     */
    private fun setLoading(loading: Boolean) {
        if (loading != this.loading) {
            this.loading = loading
            viewState.onLoading(this.loading)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addToDisposables {
            interactor.getUserEmail().subscribeIoObserveMain()
                .subscribe({ viewState.onSetEmail(it) }, { AppLogger.error(it) })
        }
    }

    fun sendEmailVerification() {
        addToDisposables {
            // Loading turns on at subscription and off once the request succeeds or fails, before
            // the matching handler below runs.
            interactor.requestEmailConfirmation().subscribeIoObserveMain()
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe(
                    {
                        viewState.onEmailVerificationSent()
                        navigateToMainVerificationScreen()
                    },
                    {
                        AppLogger.error(it)
                        viewState.onEmailVerificationError()
                    },
                )
        }
    }

    private fun navigateToMainVerificationScreen() {
        addToDisposables {
            // The timer emits off the main thread, so observeOn is needed before using the router;
            // the user sees the sent notice for two seconds before backTo pops the stack.
            Single.timer(TIME_DELAY_LENGTH, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ router.backTo(AppScreens.mainVerificationScreen()) }, { AppLogger.error(it) })
        }
    }
}
