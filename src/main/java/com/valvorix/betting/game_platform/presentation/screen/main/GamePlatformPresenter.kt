/*
 * Owns the Cicerone routing for the game platform activity. It opens the flow screen as the new
 * root on the first view attach, replaces it when the activity gets a new model, and sets or
 * clears the activity's navigator on the holder.
 */
package com.valvorix.betting.game_platform.presentation.screen.main

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.game_platform.navigation.GamePlatformScreens
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel

class GamePlatformPresenter(
    private val gameHeaderModel: GameHeaderModel,
    private val fromDeepLink: Boolean,
    private val router: Router,
    private val navigatorHolder: NavigatorHolder
) : BaseMvpPresenter<GamePlatformView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so recreating the activity keeps the existing
        // screens rather than resetting the root.
        router.newRootScreen(
            GamePlatformScreens.flowScreen(
                gameHeaderModel, fromDeepLink
            )
        )
    }

    fun changeScreen(gameHeaderModel: GameHeaderModel) {
        // Keeps the fromDeepLink value given at construction, so only the header model changes
        // here.
        router.replaceScreen(
            GamePlatformScreens.flowScreen(
                gameHeaderModel, fromDeepLink
            )
        )
    }

    fun deleteNavigator() {
        navigatorHolder.removeNavigator()
    }

    fun addNavigator(navigator: AppNavigator) {
        navigatorHolder.setNavigator(navigator)
    }

}
