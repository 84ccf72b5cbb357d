/*
 * Chooses the initial auth screen from two stored flags, passes them to the view and sets the root
 * screen through the router. The host attaches and detaches its navigator through the holder.
 */
package com.valvorix.betting.auth.presentation.screen.main

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractor
import com.valvorix.betting.auth.presentation.navigation.AuthScreens
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class AuthPresenter(
    private val authInteractor: AuthInteractor,
    private val navigatorHolder: NavigatorHolder,
    private val router: Router
) : BaseMvpPresenter<AuthMainView>() {

    private var showOnBoarding = false

    /**
     * Moxy calls onFirstViewAttach once per presenter, so the flags load once; later views get the
     * mode from the queued setViewMode command.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadViewMode()
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        navigatorHolder.removeNavigator()
    }

    private fun loadViewMode() {
        addToDisposables {
            // zip emits only after both Singles succeed, as a pair (showOnBoarding, firstRun); if
            // either fails, the error branch only logs and neither the view nor the router is
            // updated.
            Single.zip(
                authInteractor.isShowOnBoardingAfterAuth().subscribeOn(Schedulers.io()),
                authInteractor.isFirstRun().subscribeOn(Schedulers.io()),
                BiFunction { showOnBoarding: Boolean, firstRun: Boolean -> showOnBoarding to firstRun })
                .subscribeIoObserveMain()
                .subscribe(
                    { (onBoarding, firstRun) ->
                        showOnBoarding = onBoarding && firstRun
                        viewState.setViewMode(firstRun, showOnBoarding)
                        // The router gets the raw onboarding flag while the view gets it combined
                        // with firstRun: with onBoarding true and firstRun false, the view gets
                        // (false, false) and the screen gets (false, true).
                        router.newRootScreen(AuthScreens.mainAuthScreen(firstRun, onBoarding))
                    },
                    { AppLogger.error(it) }
                )
        }
    }

}
