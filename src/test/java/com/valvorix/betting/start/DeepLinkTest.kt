/*
 * Each test opens a site link the way Android handles a tapped browsable VIEW link, then checks
 * which activity the app ends on and the server texts it shows. open() asks the package manager
 * which activity's intent filter accepts the URL, starts that activity with the same intent, and
 * passes it to Screens.follow to reach the screen the app goes on to. Match links end on the match
 * or forecast activity. Chat and match-center links end on the main screen with a given tab
 * resumed.
 */
package com.valvorix.betting.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowFragment
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.start.Journey.waitForTexts
import com.valvorix.betting.start.Journey.waitForTextsIn
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** A link to the site, opened from a browser or a message: the screen it opens, with the server's content. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

  /** Opens [url] as Android does: the activity whose intent filter takes it, then whatever it starts. */
  private fun open(url: String): Activity {
    // The BROWSABLE category means only filters that also list BROWSABLE can match, as for a link
    // tapped in a browser.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
    // The !! fails the test right away when no activity's filter takes the URL.
    val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
    // setClassName makes the intent explicit for the resolved activity and keeps its data URI, so
    // the activity still reads the link.
    return Screens.follow(Screens.start(intent.setClassName(target.packageName, target.name)))
  }

  @Test
  fun matchLinksOpenTheMatchAndItsForecast() {
    val match = open("https://appsite.example/match/1001")
    assertTrue(match is MatchActivity)
    // The names arrive after the activity starts, so waitForTexts polls until both are among its
    // visible texts.
    waitForTexts(match, "Arsenal", "Chelsea")

    // The extra segment after match id 1001 leads to that match's forecast instead of the match
    // screen.
    val forecast = open("https://appsite.example/match/1001/b1")
    assertTrue(forecast is ForecastActivity)
    waitForTexts(forecast, "Arsenal are strong at home, expecting a win.")
  }

  @Test
  fun chatLinkOpensTheChatTabOnThatChat() {
    val main = open("https://appsite.example/chat/ch1") as MainActivity
    waitForTexts(main, "Welcome to the channel!", "Alex Petrov")
    // Of the main screen's fragments, the first resumed one must be the chats flow, so the link
    // also picked the tab.
    assertEquals(ChatsFlowFragment::class.java, main.supportFragmentManager.fragments.first { it.isResumed }.javaClass)
  }

  @Test
  fun matchCenterLinkOpensTheMatchCenterTabOnTodaysMatches() {
    val main = open("https://appsite.example/football/match") as MainActivity
    // page() is looked up again on each poll, because the resumed fragment can change while the
    // tab switches.
    fun page() = main.supportFragmentManager.fragments.first { it.isResumed }
    // firstOrNull lets the wait keep polling while no fragment is resumed yet, where first would
    // throw NoSuchElementException.
    Screens.waitUntil({ "the match center shows" }) { main.supportFragmentManager.fragments.firstOrNull { it.isResumed } is NewMatchCenterFragment }
    waitForTextsIn({ page().requireView() }, "Premier League")
  }
}
