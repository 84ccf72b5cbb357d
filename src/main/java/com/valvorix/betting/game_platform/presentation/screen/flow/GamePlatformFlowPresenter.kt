/*
 * Opens the flow by routing to the game screen with the header model and deep-link flag, and lets
 * the fragment set and clear its navigator on the shared NavigatorHolder.
 */
package com.valvorix.betting.game_platform.presentation.screen.flow

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.game_platform.navigation.GamePlatformScreens
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel

class GamePlatformFlowPresenter(
    private val gameHeaderModel: GameHeaderModel,
    private val fromDeepLink: Boolean,
    private val router: Router,
    private val navigatorHolder: NavigatorHolder
) : BaseMvpPresenter<GamePlatformFlowView>() {

    /**
     * Moxy calls this once per presenter, so a recreated view does not push the game screen again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.navigateTo(GamePlatformScreens.gameScreen(gameHeaderModel, fromDeepLink))
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        navigatorHolder.removeNavigator()
    }
}
