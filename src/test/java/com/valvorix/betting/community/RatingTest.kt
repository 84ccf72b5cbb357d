/*
 * Signs in through the UI, opens the users rating tab and compares what its pages show with
 * rankings that a separate session reads over GraphQL. leaders turns a userRating response into
 * ranked user names in server order. Order checks filter the on-screen texts down to those names
 * and drop repeats, so the remaining texts must match the server's list exactly. The last test
 * walks the whole window for bet-results strips and compares their measured widths with the
 * window's width.
 */
package com.valvorix.betting.community

import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.users_rating.presentation.screen.AllRatingFragment
import com.valvorix.betting.users_rating.presentation.screen.main.MainRatingFragment
import java.util.Calendar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Users rating tab: the month's competition as the server ranks it, and its rules page. */
@RunWith(AppTestRunner::class)
class RatingTest {

  @Test
  fun ratingTabShowsTheServersRankings() {
    val main = Hands.signIn("emma@example.com", "secret7")
    Screens.tap(main, R.id.action_user_ratings)
    val now = Calendar.getInstance()
    val server = OtherUser("olga@example.com", "secret5")
    // Calendar.MONTH counts from zero, so March gives 2 and is sent as "3". The year and month
    // come from the device clock.
    val month = leaders(server.gql("{userRating(type:GENERAL,year:\"${now.get(Calendar.YEAR)}\",month:\"${now.get(Calendar.MONTH) + 1}\"){rankings(first:3){user{name}}}}"))
    // Exactly three leaders are needed for the order check below to say anything.
    assertEquals(3, month.size)
    Screens.waitUntil("the month's leaders show in the server's order") {
      // distinct keeps the first appearance of each name, so the names must first show in the
      // server's order.
      Screens.texts(Hands.screen(main)).filter { it in month }.distinct() == month
    }
    val page = Hands.fragments(main).filterIsInstance<MainRatingFragment>().first().requireView()
    assertEquals(emptyList<String>(), Screens.unusable(page))

    // Months back, once the current month leaves the strip, its right arrow shows; it scrolls the strip back to it.
    val monthPage = Hands.fragments(main).last { it.view?.findViewById<View>(R.id.inc_right) != null }.requireView()
    val calendar = monthPage.findViewById<RecyclerView>(R.id.rvCalendar)
    val arrow = monthPage.findViewById<View>(R.id.inc_right)
    fun shown() = Screens.texts(monthPage.findViewById(R.id.rvData)).filter { it in month }.distinct()
    // Up to three times, and only while the arrow is hidden, touches the leftmost strip item whose
    // left edge is on screen. minBy throws if no item qualifies.
    repeat(3) { if (!arrow.isShown) Screens.touch((0 until calendar.childCount).map { calendar.getChildAt(it) }.filter { it.left >= 0 }.minBy { it.left }) }
    // shown differs from month once another month's list replaces the current month's leaders.
    Screens.waitUntil("another month's list shows") { shown() != month }
    Screens.touch(arrow)
    // The touch on the arrow must bring the current month back into the strip, which hides the
    // arrow again.
    Screens.waitUntil({ "the current month comes back into the strip and its arrow goes: ${Screens.texts(calendar)}" }) { !arrow.isShown }

    Screens.tap(main, R.id.miRules)
    val rules = Screens.follow(main)
    Hands.waitForText(rules, "The rating counts profit and yield of the settled forecasts of the month.")
  }

  /** The experts tab (AllRatingFragment of the celebrities) ranks those the server counts as experts, over all time. */
  @Test
  fun expertsTabShowsTheServersExperts() {
    val main = Hands.signIn("emma@example.com", "secret7")
    Screens.tap(main, R.id.action_user_ratings)
    val server = OtherUser("olga@example.com", "secret5")
    val experts = leaders(server.gql("{userRating(type:EXPERTS){rankings(first:3){user{name}}}}"))
    val all = leaders(server.gql("{userRating(type:GENERAL){rankings(first:3){user{name}}}}"))
    // The check is meaningless if both lists are equal, so the seed must rank experts differently
    // from all tipsters.
    assertNotEquals("the seed makes experts differ from all tipsters", all, experts)
    Screens.tapText(main, main.getString(R.string.rating_tab_experts))
    Screens.waitUntil({ "the experts show in the server's order $experts" }) {
      // Several AllRatingFragment pages can be resumed. arg_type 1 picks the experts one.
      val page = Hands.fragments(main).filterIsInstance<AllRatingFragment>().firstOrNull { it.requireArguments().getInt("arg_type") == 1 }
      // The filter also keeps general names, so the general list showing on this page would fail
      // the check instead of passing it.
      page != null && Screens.texts(page.requireView()).filter { it in experts + all }.distinct() == experts
    }
  }

  /** No bet-results strip on the rating screen is measured wider than the window, the signed-in user's pinned cards among them, measured before their results come. */
  @Test
  fun noFormOnTheRatingScreenIsMeasuredWiderThanTheWindow() {
    val main = Hands.signIn("emma@example.com", "secret7")
    Screens.tap(main, R.id.action_user_ratings)
    val window = main.window.decorView
    Screens.waitUntil("a form shows") { Screens.find(window, R.id.vBetResults) != null }
    val widths = mutableListOf<Int>()
    // Records measuredWidth of every vBetResults view and does not descend into one that is found.
    fun walk(v: View) { if (v.id == R.id.vBetResults) widths += v.measuredWidth else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    walk(window)
    // A strip exactly as wide as the window still passes.
    assertTrue("$widths", widths.all { it <= window.width })
  }

  private fun leaders(data: JSONObject): List<String> {
    val list = data.getJSONObject("userRating").getJSONArray("rankings")
    return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("user").getString("name") }
  }
}
