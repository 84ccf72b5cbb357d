/*
 * Drives the app through MatchesFlow and Screens to place bets from a match's bet sheet, then
 * checks the result on the local server over GraphQL instead of on the screen alone. Most tests
 * start with newUser, so a fresh account begins with no bets, and a count of exactly one holds.
 * Changes made while the sheet is open (a bet from another client, moved or closed odds) come from
 * OtherUser.gql or LocalBackend.server(). The LocalBackend changes are reset in finally blocks, so
 * the server's odds are back to normal for later tests.
 */
package com.valvorix.betting.matches

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.community.Hands
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.mc.fragment.AllMatchListFragment
import com.valvorix.betting.stub.LocalBackend
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Placing a bet from a match's odds (the feed's teaser → match page → bet tab → an odd → the bet
 * sheet) as a signed-in user, against the local server; the server's answers when its odds moved
 * or closed meanwhile; a bet on another sport (match center → Hockey → a match).
 */
@RunWith(AppTestRunner::class)
class PlaceBetTest {

  @Test
  fun aBetLandsOnTheServerAndTakesTheStakeFromTheBalance() {
    // The balance below is read for "u3", so this email and that id must name the same server
    // account.
    val main = Hands.signIn("john@example.com", "secret3")
    val before = MatchesFlow.balance("u3")
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    assertEquals(emptyList<String>(), Screens.unusable(sheet))
    // A stake other than the one offered, typed in by hand after a touch on the field.
    val amount = sheet.findViewById<EditText>(R.id.etBetValue).text.toString().toInt() - 1
    // The typed stake is one less than the offered one and must stay strictly above the minimum,
    // e.g. offered 100 and minimum 10 give 99.
    assertTrue(amount > sheet.findViewById<TextView>(R.id.txtMinBet).text.toString().toInt())
    Screens.type(match, R.id.etBetValue, amount.toString())
    // The sheet must still be open after typing, or the place-bet tap below would find no button.
    assertTrue(BetBottomSheetBehavior.get(sheet).isShow())

    Screens.tapText(sheet, match.getString(R.string.bet_place))

    // The success dialog's animation view shows the bet went through; the balance is read only
    // after it appears.
    MatchesFlow.dialogWith(R.id.vAnimation)
    // The server takes exactly the typed stake, e.g. 500 before and 99 staked leaves 401, and the
    // app's cached profile must agree.
    assertEquals(before - amount, MatchesFlow.balance("u3"), 0.001)
    assertEquals(before - amount, App.instance.profile!!.balance.toDouble(), 0.001)
  }

  @Test
  fun aStakeTypedDigitByDigitIsTheStakePlaced() {
    val (main, user) = newUser("typist")
    val before = MatchesFlow.balance(user.id)
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    val field = sheet.findViewById<EditText>(R.id.etBetValue)
    // The most the sheet allows: its first digits alone are under the minimum.
    val stake = sheet.findViewById<TextView>(R.id.txtMaxBet).text.toString()
    // Clears the offered stake first, so the digits below build the stake from an empty field.
    Screens.type(match, R.id.etBetValue, "")
    // One character at a time, with an idle after each, so the field reacts to every intermediate
    // value before the next digit arrives.
    stake.forEach { field.text.append(it); Screens.idle() }
    // Equal text means no intermediate value below the minimum was rejected or rewritten along the
    // way.
    assertEquals(stake, field.text.toString())

    Screens.tapText(sheet, match.getString(R.string.bet_place))

    MatchesFlow.dialogWith(R.id.vAnimation)
    assertEquals(before - stake.toInt(), MatchesFlow.balance(user.id), 0.001)
  }

  @Test
  fun aStakeTypedOverTheSelectedOneReplacesIt() {
    val (main, user) = newUser("overtyper")
    val before = MatchesFlow.balance(user.id)
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    val field = sheet.findViewById<EditText>(R.id.etBetValue)
    val stake = sheet.findViewById<TextView>(R.id.txtMaxBet).text.toString()
    // The touch focuses the field, and selectAll marks the whole offered stake.
    Screens.touch(field)
    field.selectAll()
    // The first replacement overwrites the selected stake; the later ones write at whatever
    // selection the field then holds, so the assertion checks the digits end up whole and in
    // order.
    stake.forEach { field.text.replace(field.selectionStart, field.selectionEnd, it.toString()); Screens.idle() }
    assertEquals(stake, field.text.toString())

    Screens.tapText(sheet, match.getString(R.string.bet_place))

    MatchesFlow.dialogWith(R.id.vAnimation)
    assertEquals(before - stake.toInt(), MatchesFlow.balance(user.id), 0.001)
  }

  @Test
  fun aStakeOverWhatTheServerHoldsShowsNotEnoughMoney() {
    // The second value is the same account signed in as another client.
    val (main, elsewhere) = newUser("punter")
    val match = MatchesFlow.openTeaserMatch(main)
    // Meanwhile the same user spends the whole balance from another device.
    val odd = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){id rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    // Stakes 1000 on the match's first odd at its current rate, from the other client.
    elsewhere.gql("mutation(\$b:BetInput!){betMutations{create(bet:\$b){amount}}}",
        JSONObject().put("b", JSONObject().put("oddsID", odd.getString("id")).put("amount", 1000).put("rate", odd.getDouble("rate"))))
    // Zero here means a fresh account starts with exactly 1000.
    assertEquals(0.0, MatchesFlow.balance(elsewhere.id), 0.001)

    // The sheet opens only after the server balance is 0, so any stake it offers is more than the
    // server holds.
    val sheet = MatchesFlow.openBetSheet(match)
    // Read before the tap because the dialog's subtitle is expected to quote this amount.
    val amount = sheet.findViewById<EditText>(R.id.etBetValue).text.toString()
    Screens.touch(sheet.findViewById<View>(R.id.txtMakeBet))

    // The repeat-bet button identifies the not-enough-money dialog.
    val dialog = MatchesFlow.dialogWith(R.id.btnRepeatBet)
    assertEquals(match.getString(R.string.dialog_not_enough_money_subtitle, amount),
        dialog.findViewById<TextView>(R.id.txtSubtitle).text.toString())
  }

  @Test
  fun aCommentWrittenInTheBetCommentScreenGoesWithTheBet() {
    val (main, user) = newUser("tipster")
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    Screens.tapText(sheet, match.getString(R.string.bet_forecast_add_description))
    // The request is taken before follow so that its intent can be passed back to the match page
    // when the result is delivered.
    val request = shadowOf(match).peekNextStartedActivityForResult()
    val comment = Screens.follow(match) as BetCommentActivity
    val text = "Home side is in form"
    Screens.type(comment, R.id.etComment, text)
    assertEquals(emptyList<String>(), Screens.unusable(comment.window.decorView))
    Screens.tapText(comment, comment.getString(R.string.bet_place))
    // Placing from the comment screen finishes it, and its result carries the comment back.
    assertTrue(comment.isFinishing)
    // The comment screen's result is handed to the match page explicitly; only then does the match
    // page send the bet.
    shadowOf(match).receiveResult(request.intent, shadowOf(comment).resultCode, shadowOf(comment).resultIntent)

    MatchesFlow.dialogWith(R.id.vAnimation)
    val bets = MatchesFlow.gql("query(\$u:[String!]){bets(userIDs:\$u,first:5){list{description}}}",
        JSONObject().put("u", org.json.JSONArray().put(user.id)))
        .getJSONObject("data").getJSONObject("bets").getJSONArray("list")
    // A fresh user has only this bet, so the first entry is the one just placed.
    assertEquals(1, bets.length())
    assertEquals(text, bets.getJSONObject(0).getString("description"))
  }

  @Test
  fun oddsMovedBeforeTheTapAreTakenAtTheServersNewRate() {
    val (main, user) = newUser("mover")
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    val id = match.intent.getStringExtra("id")!!
    // Raises the server's rates for this match by 0.25 after the sheet already shows the old ones.
    LocalBackend.server().moveRates(id, 0.25)
    try {
      Screens.touch(sheet.findViewById<View>(R.id.txtMakeBet))
      MatchesFlow.dialogWith(R.id.vAnimation)
    } finally {
      LocalBackend.server().moveRates(id, 0.0)
    }
    val bet = MatchesFlow.gql("query(\$u:[String!]){bets(userIDs:\$u,first:5){list{rate odds{rate}}}}", JSONObject().put("u", org.json.JSONArray().put(user.id)))
        .getJSONObject("data").getJSONObject("bets").getJSONArray("list").getJSONObject(0)
    // The query runs after the reset, so the odd's rate is the base one again, and the bet keeps
    // the moved rate, e.g. base 1.80 gives 2.05.
    assertEquals(bet.getJSONObject("odds").getDouble("rate") + 0.25, bet.getDouble("rate"), 0.001)
  }

  @Test
  fun oddsClosedBeforeTheTapShowThatTheMatchHasStartedAndTakeNoStake() {
    val (main, user) = newUser("late")
    val match = MatchesFlow.openTeaserMatch(main)
    val sheet = MatchesFlow.openBetSheet(match)
    // Read after the sheet opens, so anything taken by the tap would show as a difference.
    val before = MatchesFlow.balance(user.id)
    val id = match.intent.getStringExtra("id")!!
    LocalBackend.server().closeOdds(id, true)
    try {
      Screens.touch(sheet.findViewById<View>(R.id.txtMakeBet))
      // Closed odds bring the dialog with the match-center button, and pressing it dismisses the
      // flow.
      Screens.touch(MatchesFlow.dialogWith(R.id.btnToMatchCenter).findViewById<View>(R.id.btnToMatchCenter))
    } finally {
      LocalBackend.server().closeOdds(id, false)
    }
    Screens.waitUntil("the bet sheet closes") { !BetBottomSheetBehavior.get(sheet).isShow() }
    // The balance is unchanged because closed odds take no stake.
    assertEquals(before, MatchesFlow.balance(user.id), 0.001)
  }

  /** Other sports are offered under a Russian locale, as the match center asks for them only there. */
  @Test
  @Config(qualifiers = "ru")
  fun aHockeyBetLandsAmongTheServersOtherSportsBets() {
    val (main, user) = newUser("hockey")
    val center = MatchesFlow.matchCenter(main)
    lateinit var list: RecyclerView
    Screens.waitUntil("the match list by date shows") {
      center.childFragmentManager.fragments.filterIsInstance<AllMatchListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvData)?.also { list = it } != null
    }
    lateinit var hockey: TextView
    // Hockey may be off-screen, so the list is scrolled until a view with that text appears.
    Screens.waitUntil("the match center offers Hockey") { Screens.scrollTo(list, "Hockey")?.also { hockey = it } != null }
    // The click area is found under the title's grandparent, so the touch lands on the section's
    // tappable view rather than the label.
    Screens.touch((hockey.parent.parent as View).findViewById<View>(R.id.viClickArea))
    // Waiting for a KHL entry shows that the hockey section has opened.
    Screens.waitUntil("the KHL's matches show") { Screens.scrollTo(list, "KHL") != null }
    // The first hockey match the server still takes bets on (its card offers odds).
    Screens.touch(Screens.scrollTo(list) { it.id == R.id.ltContainer && it.findViewById<View>(R.id.rvBets) != null }!!)
    // The card tap starts the match page from main, so follow is taken from main.
    val sheet = MatchesFlow.openBetSheet(Screens.follow(main) as MatchActivity)
    assertEquals(emptyList<String>(), Screens.unusable(sheet))
    val amount = sheet.findViewById<EditText>(R.id.etBetValue).text.toString().toDouble()
    Screens.touch(sheet.findViewById<View>(R.id.txtMakeBet))

    MatchesFlow.dialogWith(R.id.vAnimation)
    // Bets on other sports are counted from newSportBetConnection rather than from bets, and the
    // fresh user has exactly one.
    val bets = MatchesFlow.gql("query(\$u:[ID!]){newSportBetConnection(userIDs:\$u,first:5){edges{node{amount match{id}}}}}", JSONObject().put("u", org.json.JSONArray().put(user.id)))
        .getJSONObject("data").getJSONObject("newSportBetConnection").getJSONArray("edges")
    assertEquals(1, bets.length())
    assertEquals(amount, bets.getJSONObject(0).getJSONObject("node").getDouble("amount"), 0.001)
  }

  /** A user new to the server, signed in from the launcher; with the same user on another device. */
  private fun newUser(name: String): Pair<MainActivity, OtherUser> {
    // The nanoTime suffix gives each call a new email, so repeated runs against the same server do
    // not hit an existing account.
    val email = "$name${System.nanoTime()}@example.com"
    MatchesFlow.gql("mutation{signUpByEmail(email:\"$email\",password:\"secret9\"){created}}")
    // Both values sign in with the same email and password: one through the app, one as a separate
    // client.
    return Hands.signIn(email, "secret9") to OtherUser(email, "secret9")
  }
}
