/*
 * Signs in through Hands and opens the person's own profile from the main screen's More tab. The
 * first test checks that the header shows the name without a subscribe button, that
 * Screens.unusable reports nothing, and saves a screenshot. The second makes a fresh account and
 * places 25 one-unit bets on match 1013 through GraphQL. It then pages through the own forecasts
 * and checks that pull-to-refresh is enabled again after the next page arrives, and it removes
 * those bets in finally.
 */
package com.valvorix.betting.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.forecasts.presentation.screen.user.UserForecastListFragment
import com.valvorix.betting.matches.MatchesFlow
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import com.valvorix.betting.stub.LocalBackend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith

/** A signed-in person, here a community moderator (ringed by the role's colour), opens their own profile from the "More" tab of the main screen. */
@RunWith(AppTestRunner::class)
class OwnProfileTest {

  @Test
  fun moreTabOpensTheOwnProfile() {
    val main = Hands.signIn("dmitry@example.com", "secret4")

    Screens.tap(main, R.id.action_more)
    // single fails unless exactly one MoreFlowFragment is attached.
    val more = main.supportFragmentManager.fragments.single { it is MoreFlowFragment }
    Ui.tapInRow(more.requireView(), "Dmitry Volkov", R.id.cvRoot)
    Screens.waitUntil("the own profile shows") {
      more.requireView().findViewById<TextView>(R.id.txtUsernameNew)?.let { it.isShown && it.text.toString() == "Dmitry Volkov" } == true
    }
    // The subscribe button stays hidden on one's own profile.
    assertFalse(more.requireView().findViewById<View>(R.id.btnSubscribe).isShown)
    assertEquals(emptyList<String>(), Screens.unusable(more.requireView()))
    Screens.screenshot(main, File("target/own-profile.png"))
  }

  /** With more forecasts than the first page holds, the own profile's forecasts page on, and can be pulled to refresh again once the next page is in. */
  @Test
  fun theOwnForecastsCanBeRefreshedAgainAfterTheirNextPage() {
    // nanoTime keeps the address unique, so repeated runs do not meet an existing account.
    val name = "lister${System.nanoTime()}"
    MatchesFlow.gql("mutation{signUpByEmail(email:\"$name@example.com\",password:\"secret9\"){created}}")
    val me = OtherUser("$name@example.com", "secret9")
    try {
      repeat(25) {
        // Each round asks for the match's first odds and bets 1 at that rate, so 25 rounds give
        // more forecasts than the first page holds.
        val odd = me.gql("{stat_match(id:\"1013\",source:SPORTS){oddsList(first:1){id rate}}}")
            .getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
        me.gql("mutation(\$b:BetInput!){betMutations{create(bet:\$b){id}}}", JSONObject().put("b",
            JSONObject().put("oddsID", odd.getString("id")).put("amount", 1).put("rate", odd.getDouble("rate"))))
      }
      val main = Hands.signIn("$name@example.com", "secret9")
      Screens.tap(main, R.id.action_more)
      val more = main.supportFragmentManager.fragments.single { it is MoreFlowFragment }
      Ui.tapInRow(more.requireView(), name, R.id.cvRoot)
      lateinit var forecasts: View
      // The fragment's view is captured into forecasts during the same check that looks for it.
      Screens.waitUntil("the own forecasts show") { Hands.fragments(main).filterIsInstance<UserForecastListFragment>().firstOrNull()?.view?.also { forecasts = it } != null }
      val list = forecasts.findViewById<RecyclerView>(R.id.rvData)
      val refresh = forecasts.findViewById<View>(R.id.llRefresh)
      Screens.waitUntil({ "the first page shows: ${list.adapter?.itemCount} rows, refresh ${refresh.isEnabled}" }) { (list.adapter?.itemCount ?: 0) > 10 && refresh.isEnabled }
      val firstPage = list.adapter!!.itemCount
      Screens.waitUntil("the next page comes in") {
        // Each check scrolls half the list's height and idles, until the count grows by at least
        // two rows; for example, from 12 rows to 14.
        list.scrollBy(0, list.height / 2)
        Screens.idle()
        list.adapter!!.itemCount > firstPage + 1
      }
      Screens.waitUntil("the list can be pulled to refresh again") { Screens.idle(); refresh.isEnabled }
    } finally {
      // This runs even when an assertion fails, so the bets never stay on the server for later
      // tests.
      LocalBackend.server().removeBets(me.id)
    }
  }
}
