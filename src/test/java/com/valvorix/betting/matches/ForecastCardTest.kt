/*
 * Opens a forecast's ForecastActivity from a feed and checks comments, replies, complaints, repeat
 * bets and navigation, confirming each against the server through MatchesFlow.gql. openForecast
 * scrolls the feed to a text, climbs from the matched view to its cvForecast card and touches the
 * card's title. comment climbs the same way from a matched text to the row that holds btnReply.
 * serverComments lists up to 50 of the forecast's comments, newest first, with their parent ids.
 * These reads return the raw response, so callers unwrap data themselves.
 */
package com.valvorix.betting.matches

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.community.Hands
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** A forecast's card (ForecastActivity), opened from the feed. */
@RunWith(AppTestRunner::class)
class ForecastCardTest {

  @Test
  fun aCommentWrittenOnAForecastIsShownUnderIt() {
    val forecast = openForecast(Hands.signIn("olga@example.com", "secret5"), "Liverpool should cruise.")
    Screens.waitUntil("the forecast card shows its bet") { Screens.findText(forecast, "Liverpool to win") != null }

    // System.nanoTime makes the text unique, so a comment from an earlier run cannot satisfy the
    // wait.
    val text = "Agreed ${System.nanoTime()}"
    forecast.findViewById<EditText>(R.id.etCommentMessage).setText(text)
    Screens.touch(forecast.findViewById<View>(R.id.imgSend))
    Screens.waitUntil("the new comment shows") { Screens.findText(forecast, text) != null }
  }

  /** A comment's reply button sends the reply under it, its complain button a complaint: both land on the server. */
  @Test
  fun aReplyGoesUnderItsCommentAndAComplaintOnItReachesTheServer() {
    val forecast = openForecast(Hands.signIn("john@example.com", "secret3"), "City at home, classic.")
    val comments = forecast.findViewById<RecyclerView>(R.id.rvComments)
    // Because the list is ordered NEW, this is the newest server comment whose author id is not
    // u3.
    val theirs = serverComments(forecast.forecastId).first { it.getJSONObject("user").getString("id") != "u3" }
    // The row is looked up again before each touch, because RecyclerView can rebind its views
    // between steps.
    fun row(): View = comment(comments, theirs.getString("text"))

    Screens.touch(row().findViewById<View>(R.id.btnReply))
    val reply = "Fair point ${System.nanoTime()}"
    forecast.findViewById<EditText>(R.id.etCommentMessage).setText(reply)
    Screens.touch(forecast.findViewById<View>(R.id.imgSend))
    Screens.waitUntil("the server holds the reply under '${theirs.getString("text")}'") {
      // optJSONObject gives null for a top-level comment, so only a reply whose parent is the
      // chosen comment matches.
      serverComments(forecast.forecastId).any { it.getString("text") == reply && it.optJSONObject("parentComment")?.getString("id") == theirs.getString("id") }
    }

    Screens.touch(row().findViewById<View>(R.id.btn_complain))
    Screens.tapText(ShadowDialog.getLatestDialog().window!!.decorView, forecast.getString(R.string.forecasts_complaint_spam))
    // whole = true asks for an exact match of the comment text, so a reply quoting it does not
    // count.
    Screens.waitUntil("the complained comment leaves the list") { Screens.findText(comments, theirs.getString("text"), whole = true) == null }
    // Idles twenty times before the duplicate complaint is sent, giving the app's own complaint
    // time to reach the server first.
    repeat(20) { Screens.idle() }
    // A second identical complaint from a fresh session of the same account. MatchesFlow.gql
    // returns the errors instead of throwing, so their text can be inspected.
    val again = MatchesFlow.gql("mutation(\$c:ComplaintInput!){createComplaint(complaint:\$c){complaint{id}}}",
        JSONObject().put("c", JSONObject().put("objectID", theirs.getString("id")).put("objectClass", "COMMENT").put("type", "SPAM")),
        OtherUser("john@example.com", "secret3").token)
    // An already_exists error proves the first complaint is held.
    assertTrue("the server holds john's complaint: $again", again.toString().contains("already_exists"))
  }

  /** The card's bet button, tapped by its word, opens the bet sheet on the forecast's own odd; the bet made there is a repeat of the forecast. */
  @Test
  fun repeatingTheBetOffersTheForecastsOddAndTheServerHoldsTheRepeat() {
    val forecast = openForecast(Hands.signIn("john@example.com", "secret3"), "Liverpool should cruise.")
    fun bet() = MatchesFlow.gql("{bet(id:\"${forecast.forecastId}\"){repeatsCount fullName odds{id rate}}}").getJSONObject("data").getJSONObject("bet")
    val before = bet()
    val rate = before.getJSONObject("odds").getDouble("rate")
    // The button label embeds the rate as Kotlin prints the Double, so a rate of 1.85 is looked
    // for as "1.85".
    Screens.tapText(forecast, forecast.getString(R.string.repeat_bet_short, "$rate"))
    val sheet = forecast.findViewById<View>(R.id.bottomsheet)
    // The sheet must show the bet's full name, then " @ ", then the same rate text, for example
    // "Liverpool to win @ 1.85".
    val offer = "${before.getString("fullName")} @ $rate"
    Screens.waitUntil({ "the sheet offers '$offer': ${sheet.findViewById<TextView>(R.id.txtBetInfo).text}" }) {
      sheet.findViewById<TextView>(R.id.txtBetInfo).text.toString() == offer
    }

    Screens.touch(sheet.findViewById<View>(R.id.txtMakeBet))
    MatchesFlow.dialogWith(R.id.vAnimation)
    // The repeat must raise repeatsCount by exactly one.
    assertEquals(before.getInt("repeatsCount") + 1, bet().getInt("repeatsCount"))
    val mine = MatchesFlow.gql("{bets(userIDs:[\"u3\"],first:1){list{odds{id}}}}").getJSONObject("data").getJSONObject("bets").getJSONArray("list")
    // The bet made from the sheet must use the forecast's own odd id, not just the same rate.
    assertEquals(before.getJSONObject("odds").getString("id"), mine.getJSONObject(0).getJSONObject("odds").getString("id"))
  }

  /** Nothing on the forecast page is out of a finger's reach; the card's match opens the match page, its author the author's profile. */
  @Test
  fun theCardsMatchAndAuthorOpenTheirPages() {
    // No sign-in here: the card is opened from the main screen reached by skipping auth.
    val forecast = openForecast(MatchesFlow.mainSkippingAuth(), "City at home, classic.")
    // Waiting for a reply button means the comments have loaded before the page is checked for
    // unusable views.
    Screens.waitUntil("the forecast's comments show") { Screens.find(forecast.window.decorView, R.id.btnReply) != null }
    assertEquals(emptyList<String>(), Screens.unusable(forecast.window.decorView))
    val bet = MatchesFlow.gql("{bet(id:\"${forecast.forecastId}\"){match{id} user{id}}}").getJSONObject("data").getJSONObject("bet")

    Screens.tap(forecast, R.id.vMatchClickArea)
    val match = Screens.follow(forecast)
    assertTrue(match is MatchActivity)
    // The match page receives the match id in its "id" extra, and the author's profile below
    // receives the user id the same way.
    assertEquals(bet.getJSONObject("match").getString("id"), match.intent.getStringExtra("id"))
    Screens.tap(forecast, R.id.vProfileClickArea)
    val profile = Screens.follow(forecast)
    assertTrue(profile is BettorActivity)
    assertEquals(bet.getJSONObject("user").getString("id"), profile.intent.getStringExtra("id"))
  }

  /** Scrolls the feed of [main] to the forecast holding [text] and opens its card. */
  private fun openForecast(main: Activity, text: String): ForecastActivity {
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    lateinit var card: View
    // also captures the matched view into card from inside the wait's lambda.
    Screens.waitUntil("the forecast '$text' shows") { Screens.scrollTo(feed, text)?.also { card = it } != null }
    // Climbs parents until the cvForecast card is reached. The cast to View fails if no such
    // ancestor exists.
    while (card.id != R.id.cvForecast) card = card.parent as View
    Screens.touch(card.findViewById(R.id.txtBetTitle))
    return Screens.follow(main) as ForecastActivity
  }

  /** The comment row showing [text], once the card's list shows it. */
  private fun comment(comments: RecyclerView, text: String): View {
    lateinit var row: View
    Screens.waitUntil("the comment '$text' shows") { Screens.scrollTo(comments) { it is TextView && it.text.toString() == text }?.also { row = it } != null }
    // Climbs from the matched TextView to the first ancestor holding btnReply, which is the whole
    // comment row.
    while (row.findViewById<View>(R.id.btnReply) == null) row = row.parent as View
    return row
  }

  /** The comments the server holds on the forecast [id]. */
  private fun serverComments(id: String): List<JSONObject> {
    // objectClass BET with order NEW returns the forecast's comments newest first, at most 50.
    val list = MatchesFlow.gql("{commentsList(objectID:\"$id\",objectClass:BET,order:NEW,first:50){list{id text user{id} parentComment{id}}}}")
        .getJSONObject("data").getJSONObject("commentsList").getJSONArray("list")
    return (0 until list.length()).map { list.getJSONObject(it) }
  }
}
