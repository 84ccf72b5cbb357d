/*
 * Picks the first screen of the verification flow and hands the flow's navigator holder to the
 * hosting screen. On first view attach it sets a new root: the main verification screen, or email
 * confirmation when an app-link token was passed in. The host should call addNavigator while
 * visible and removeNavigator when leaving. Router commands wait in the holder until a navigator
 * is set.
 */
package com.valvorix.betting.verification.presentation.screen.flow

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.navigation.AppScreens

class VerificationFlowPresenter(
    private val router: Router,
    private val navigatorHolder: NavigatorHolder,
    private val tokenFromAppLink: String,
) : BaseMvpPresenter<VerificationFlowView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (tokenFromAppLink.isEmpty()) {
            router.newRootScreen(AppScreens.mainVerificationScreen())
        } else {
            startEmailConfirmationScreen(tokenFromAppLink)
        }
    }

    /**
     * Replaces the whole back stack with the confirmation screen for the given token.
     */
    fun startEmailConfirmationScreen(tokenFromAppLink: String) {
        router.newRootScreen(AppScreens.emailConfirmationScreen(tokenFromAppLink))
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        navigatorHolder.removeNavigator()
    }
}
