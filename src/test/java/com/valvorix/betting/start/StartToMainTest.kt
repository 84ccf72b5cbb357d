/*
 * A single test takes the start path to the main screen, then taps the five bottom-bar items in
 * turn. For each one it checks that the resumed fragment is the expected page and that the
 * server's content shows in it. The match center's list pages are child fragments, so they are
 * looked up inside it. In the More page, a tap on the blog row shows its posts in that same page.
 */
package com.valvorix.betting.start

import android.view.View
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowFragment
import com.valvorix.betting.forecasts.presentation.screen.all.AllForecastsFragment
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import com.valvorix.betting.start.Journey.waitForTextsIn
import com.valvorix.betting.mc.fragment.AllMatchListFragment
import com.valvorix.betting.mc.fragment.LiveMatchListFragment
import androidx.fragment.app.Fragment
import com.valvorix.betting.users_rating.presentation.screen.main.MainRatingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** From the launcher past the sign-in offer to the main screen, and each tab of its bottom bar. */
@RunWith(AppTestRunner::class)
// A tall phone: the ratings list shows below its header and month strip.
@Config(qualifiers = "h1200dp")
class StartToMainTest {

  @Test
  fun skippingSignInReachesMainWhoseFiveTabsShowTheServersContent() {
    val main = Journey.toMain()
    // Taps the bar item, waits until some fragment is resumed, and returns the first resumed one;
    // the caller checks its type.
    fun tab(item: Int): Fragment {
      Screens.touch(main.findViewById<View>(item))
      // any, not first, so the wait polls without throwing while no page is resumed during the
      // switch.
      Screens.waitUntil({ "a page shows" }) { main.supportFragmentManager.fragments.any { it.isResumed } }
      return main.supportFragmentManager.fragments.first { it.isResumed }
    }

    val forecasts = tab(R.id.action_forecasts)
    assertTrue(forecasts is AllForecastsFragment)
    waitForTextsIn({ forecasts.requireView() }, "Arsenal")

    val ratings = tab(R.id.action_user_ratings)
    assertTrue(ratings is MainRatingFragment)
    waitForTextsIn({ ratings.requireView() }, "John Smith", "Alex Petrov")

    val matches = tab(R.id.action_match)
    assertTrue(matches is NewMatchCenterFragment)
    // The match center keeps its list pages as child fragments; this finds the one of the given
    // type and is run again on each poll.
    fun page(type: Class<*>) = matches.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    waitForTextsIn({ page(AllMatchListFragment::class.java) }, "Arsenal")
    // The live tab is found by its label; the wait below then reads the live list page, not the
    // all-matches page.
    Screens.tapText(main, main.getString(R.string.tab_live))
    waitForTextsIn({ page(LiveMatchListFragment::class.java) }, "Premier League")

    val chats = tab(R.id.action_chat)
    assertTrue(chats is ChatsFlowFragment)
    waitForTextsIn({ chats.requireView() }, "Manchester City - Arsenal")

    val more = tab(R.id.action_more)
    assertTrue(more is MoreFlowFragment)
    // Signed out, its first row offers the sign-in.
    waitForTextsIn({ more.requireView() }, main.getString(R.string.auth), main.getString(R.string.blog_tab_title))
    // The blog row is tapped by its label, and the posts are then looked for in the More page's
    // own view.
    Screens.tapText(main, main.getString(R.string.blog_tab_title))
    waitForTextsIn({ more.requireView() }, "What to expect this weekend")
  }
}
