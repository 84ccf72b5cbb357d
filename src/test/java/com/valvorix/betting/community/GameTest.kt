/*
 * Opens the game platform screen for game g1 straight from the main activity with an intent, then
 * checks it against what the local server holds over GraphQL. Every test signs in through
 * Hands.signIn, opens the game with openGame, and where it needs rows, reads the rvData list of
 * the deepest resumed fragment. Server data is read and written through OtherUser sessions.
 * answers and childCounts parse the game's forecast list, and answerUntil adds score answers so a
 * test can start from a known number of answers per forecast.
 */
package com.valvorix.betting.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Game platform, as the forecast feed's game widget opens it: the game's rules as the server holds them, and an answer to another's forecast. */
@RunWith(AppTestRunner::class)
class GameTest {

  @Test
  fun gameScreenShowsTheServersGame() {
    // openGame returns a plain Activity, so this uses the activity overload of waitForText, which
    // polls the activity's visible texts for up to 20 seconds.
    Hands.waitForText(openGame(Hands.signIn("john@example.com", "secret3")), "Predict the exact score of the match of the week.")
  }

  @Test
  fun anAnswerToAnothersForecastIsHeldByTheServerUnderIt() {
    val game = openGame(Hands.signIn("olga@example.com", "secret5"))
    // This API session signs in to the same account as the screen, so the answer sent from the
    // sheet is expected under this session's user id.
    val olga = OtherUser("olga@example.com", "secret5")
    val list = Hands.screen(game).findViewById<RecyclerView>(R.id.rvData)
    val answer = game.getString(R.string.forecasts_answer)
    // scrollTo gives null until a row carrying the answer text is bound, so the wait covers the
    // list loading from the server.
    Screens.waitUntil("an answer button shows") { Screens.scrollTo(list, answer) != null }
    assertEquals(emptyList<String>(), Screens.unusable(list))
    Screens.tapText(list, answer)
    // The latest dialog is read only once it shows btnMakeBet, so the sheet used below is the
    // answer sheet and not an earlier dialog.
    Screens.waitUntil("the answer sheet opens") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnMakeBet)?.isShown == true }
    val sheet = ShadowDialog.getLatestDialog()
    sheet.findViewById<TextView>(R.id.etFirstInput).text = "4"
    sheet.findViewById<TextView>(R.id.etSecondInput).text = "3"
    Screens.touch(sheet.findViewById<View>(R.id.btnMakeBet))
    // answers formats each answer as "userId home:away", so a user id of 7 looks for "7 4:3",
    // which matches only this account's 4 and 3 entry.
    Screens.waitUntil("the server holds the answer") { "${olga.id} 4:3" in answers(olga) }
  }

  /**
   * The gameId g1 passed in arg_model is the same id that the answers and childCounts queries ask
   * the server about.
   */
  private fun openGame(main: Activity): Activity = Screens.start(
      Intent(main, GamePlatformActivity::class.java)
          .putExtra("arg_model", GameHeaderModel(gameId = "g1", gameName = "Predict the score", gamePrize = "10000 credits"))
  )

  /** The answers under the forecasts of game g1, as "userId home:away". */
  private fun answers(user: OtherUser): List<String> {
    // Only the first 50 forecasts and the first 50 answers under each are read, so an answer
    // beyond those is never seen.
    val parents = user.gql("{gamePlatform{games(ids:[\"g1\"]){bets(input:{first:50,offset:0}){list{childBets(first:50,offset:0)" +
        "{list{user{id} body{... on GameBetScore{scoreHome scoreAway}}}}}}}}}")
        .getJSONObject("gamePlatform").getJSONArray("games").getJSONObject(0).getJSONObject("bets").getJSONArray("list")
    // flatMap joins the per-forecast answer lists into one list. optString lets an answer whose
    // body lacks the score fields still give a row.
    return (0 until parents.length()).flatMap { p ->
      val children = parents.getJSONObject(p).getJSONObject("childBets").getJSONArray("list")
      (0 until children.length()).map { children.getJSONObject(it) }
          .map { "${it.getJSONObject("user").getString("id")} ${it.getJSONObject("body").optString("scoreHome")}:${it.getJSONObject("body").optString("scoreAway")}" }
    }
  }

  /** A score answer's bet button stays off while the second score is empty, also after the first is typed in again. */
  @Test
  fun aScoreAnswerWithTheSecondScoreClearedCannotBeSent() {
    val game = openGame(Hands.signIn("olga@example.com", "secret5"))
    val list = Hands.screen(game).findViewById<RecyclerView>(R.id.rvData)
    val answer = game.getString(R.string.forecasts_answer)
    Screens.waitUntil("an answer button shows") { Screens.scrollTo(list, answer) != null }
    Screens.tapText(list, answer)
    Screens.waitUntil("the answer sheet opens") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnMakeBet)?.isShown == true }
    val sheet = ShadowDialog.getLatestDialog()
    sheet.findViewById<TextView>(R.id.etFirstInput).text = "4"
    sheet.findViewById<TextView>(R.id.etSecondInput).text = "3"
    // The second score is cleared after both are filled, and then the first is typed again. The
    // button must reflect both fields, not only the one edited last.
    sheet.findViewById<TextView>(R.id.etSecondInput).text = ""
    sheet.findViewById<TextView>(R.id.etFirstInput).text = "5"
    // Idles before isEnabled is read, so the state left by the text changes is the state checked.
    Screens.idle()
    assertFalse("the bet button is on with the second score empty", sheet.findViewById<View>(R.id.btnMakeBet).isEnabled)
  }

  /** Hiding the answers loaded under the first forecast leaves the next forecast's answers and its more row. */
  @Test
  fun hidingTheFirstForecastsAnswersKeepsTheNextForecastsRows() {
    val olga = OtherUser("olga@example.com", "secret5")
    // Parents come in server order, and at least two are needed for the indexes below.
    val parents = childCounts(olga)
    // Tops the first forecast up to 5 answers and the next to 4. A forecast already at or above
    // its total gets none, because repeat with zero or fewer runs nothing.
    answerUntil(olga, parents[0].first, parents[0].second, 5)
    answerUntil(olga, parents[1].first, parents[1].second, 4)
    val game = openGame(Hands.signIn("john@example.com", "secret3"))
    val list = Hands.screen(game).findViewById<RecyclerView>(R.id.rvData)
    // With 5 and 4 answers, the test expects a more row counting 2 under the first forecast and
    // one counting 1 under the next.
    val more = game.resources.getQuantityString(R.plurals.game_forecast_response, 2, 2)
    val next = game.resources.getQuantityString(R.plurals.game_forecast_response, 1, 1)
    Screens.waitUntil("'$more' and '$next' show") { Screens.scrollTo(list, next) != null && Screens.scrollTo(list, more) != null }
    Screens.tapText(list, more)
    val hide = game.getString(R.string.hide)
    Screens.waitUntil("'$hide' shows under the first forecast's answers") { Screens.scrollTo(list, hide) != null }
    Screens.tapText(list, hide)
    // After hide, the first forecast's more row must come back, and the next forecast's row must
    // not be lost with it.
    Screens.waitUntil("'$more' shows again") { Screens.scrollTo(list, more) != null }
    Screens.waitUntil("'$next' still shows under the next forecast") { Screens.scrollTo(list, next) != null }
  }

  /** The forecasts of game g1 in the order the server lists them, each with its number of answers. */
  private fun childCounts(user: OtherUser): List<Pair<String, Int>> {
    // Reads at most 10 forecasts, and the answer count of each is capped at 50 by the childBets
    // page.
    val parents = user.gql("{gamePlatform{games(ids:[\"g1\"]){bets(input:{first:10,offset:0}){list{id childBets(first:50,offset:0){list{id}}}}}}}")
        .getJSONObject("gamePlatform").getJSONArray("games").getJSONObject(0).getJSONObject("bets").getJSONArray("list")
    return (0 until parents.length()).map { parents.getJSONObject(it) }
        .map { it.getString("id") to it.getJSONObject("childBets").getJSONArray("list").length() }
  }

  /** Answers the forecast [parentId], which has [count] answers, until it has [total]. */
  private fun answerUntil(user: OtherUser, parentId: String, count: Int, total: Int) {
    // Sends total minus count answers. For count 3 and total 5, it sends two mutations, each a 1:0
    // score.
    repeat(total - count) {
      user.gql("mutation(\$i:CreateGameBetScoreInput!){gamePlatformMutations{createBetScore(input:\$i){id}}}",
          org.json.JSONObject().put("i", org.json.JSONObject().put("gameID", "g1").put("parentID", parentId)
              .put("home", "Manchester City").put("away", "Arsenal").put("scoreHome", "1").put("scoreAway", "0")))
    }
  }
}
