package com.valvorix.betting.community

import android.content.Intent
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.Screens
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Game platform, as the forecast feed's game widget opens it: the game's rules as the server holds them. */
@RunWith(AppTestRunner::class)
class GameTest {

  @Test
  fun gameScreenShowsTheServersGame() {
    val main = Hands.signIn("john@example.com", "secret3")
    val game = Screens.start(
        Intent(main, GamePlatformActivity::class.java)
            .putExtra("arg_model", GameHeaderModel(gameId = "g1", gameName = "Predict the score", gamePrize = "10000 credits"))
    )
    Hands.waitForText(game, "Predict the exact score of the match of the week.")
  }
}
