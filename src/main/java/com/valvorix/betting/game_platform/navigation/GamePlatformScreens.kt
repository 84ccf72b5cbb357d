/*
 * Builds Cicerone FragmentScreen factories for the game platform; each lambda creates a fresh
 * fragment only when the router opens the screen.
 */
package com.valvorix.betting.game_platform.navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.flow.GamePlatformFlowFragment
import com.valvorix.betting.game_platform.presentation.screen.game.GameFragment
import com.valvorix.betting.game_platform.presentation.screen.moderator.ModerateGameForecastFragment

object GamePlatformScreens {

    fun gameScreen(gameHeaderModel: GameHeaderModel, makeBet: Boolean) =
        FragmentScreen {
            GameFragment
                .newInstance(gameHeaderModel, makeBet)
        }

    /**
     * clearContainer = false makes Cicerone add this fragment over the current one instead of
     * replacing it.
     */
    fun moderatorScreen() =
        FragmentScreen(clearContainer = false) {
            ModerateGameForecastFragment
                .newInstance()
        }

    /**
     * Takes the same arguments as gameScreen and passes them to the flow fragment instead.
     */
    fun flowScreen(gameHeaderModel: GameHeaderModel, makeBet: Boolean) =
        FragmentScreen {
            GamePlatformFlowFragment
                .newInstance(gameHeaderModel, makeBet)
        }
}
