/*
 * Opens the profile of the seed user u1 (Alex Petrov) for a signed-up viewer and checks it against
 * the local server. The tests cover its followers and subscriptions lists, the statistics tab's
 * average odds, which are read from the server's own stat endpoint, and the forecasts on its bets
 * page. The last test opens u1's followers list without signing in. It checks that a turned-back
 * follow still shows the subscribe label after the list is filtered.
 */
package com.valvorix.betting.account

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.matches.MatchesFlow
import com.valvorix.betting.start.Journey
import java.net.URL
import org.json.JSONObject
import com.valvorix.betting.followers.FollowersListActivity
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Another user's profile: its followers and subscriptions titles open the lists of those who follow that user and whom the user follows; its bets and statistics pages. */
@RunWith(AppTestRunner::class)
class FollowersTest {

  @Test
  fun profileListsItsFollowers() {
    val start = Ui.signUp()
    // The "id" and "arg_user_name" extras choose which profile is shown.
    val profile = Screens.start(start.createIntent(BettorActivity::class.java, "id" to "u1", "arg_user_name" to "Alex Petrov"))
    // The followers count stays blank until the profile has loaded, so the taps below wait for it.
    Screens.waitUntil("the profile loads") { profile.findViewById<TextView>(R.id.txtValueFollowers).text.isNotBlank() }
    Screens.tapText(profile, profile.getString(R.string.followers))
    val followers = Screens.follow(profile)
    assertEquals(FollowersListActivity::class.java, followers.javaClass)
    for (name in listOf("Maria Ivanova", "John Smith", "Olga Sokolova")) Ui.waitForText(followers, name)
    // The profile stays under the followers list, so its subscriptions title is tapped on it
    // directly, and a second list opens.
    Screens.tapText(profile, profile.getString(R.string.profile_subscriptions))
    val subscriptions = Screens.follow(profile)
    for (name in listOf("Maria Ivanova", "John Smith")) Ui.waitForText(subscriptions, name)
    // Olga follows u1 but u1 does not follow her, so she shows only in the followers list.
    assertFalse("Olga Sokolova" in Screens.visibleTexts(subscriptions))
  }

  @Test
  fun profileStatisticsShowTheServersAverages() {
    val profile = Screens.start(Ui.signUp().createIntent(BettorActivity::class.java, "id" to "u1", "arg_user_name" to "Alex Petrov"))
    Screens.waitUntil("the profile loads") { profile.findViewById<TextView>(R.id.txtValueFollowers).text.isNotBlank() }
    // The header is taller than the screen: a finger drags it up until the tabs show.
    fun finger(action: Int, y: Int) = profile.window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 160f, y.toFloat(), 0))
    // This drags from y = 400 up to 0 in steps of 10 at x = 160. That gives 41 points: one
    // ACTION_DOWN at 400, then 40 moves.
    for (y in 400 downTo 0 step 10) finger(if (y == 400) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, y)
    finger(MotionEvent.ACTION_UP, 0)
    // The expected average is read from the server's stat for u1, under result.total_bets_stat,
    // rather than fixed in the test.
    val stat = JSONObject(URL(BuildConfig.BACKEND_URL + "betting_insider/en/mobile/v2/user/stat/?id=u1").readText())
        .getJSONObject("result").getJSONObject("total_bets_stat")
    MatchesFlow.selectTab(profile, profile.getString(R.string.profile_stats))
    // The value goes through Float before it becomes text; for example, an avg_rate of 2 is
    // compared as "2.0".
    val rate = stat.getDouble("avg_rate").toFloat().toString()
    // The label is looked up as nullable because it may not exist until the statistics page has
    // been built.
    Screens.waitUntil({ "the statistics show the average odds $rate: ${Screens.visibleTexts(profile)}" }) {
      (Screens.find(profile.window.decorView, R.id.txtAvgCoefficientValue) as TextView?)?.text?.toString() == rate
    }
  }

  /** The bets page is the one the profile opens on. */
  @Test
  fun profileBetsPageShowsTheServersForecasts() {
    val profile = Screens.start(Ui.signUp().createIntent(BettorActivity::class.java, "id" to "u1", "arg_user_name" to "Alex Petrov"))
    // The wait holds once the pager has a list and scrolling that list reaches the forecast's
    // text.
    Screens.waitUntil("'Chelsea should win this.' shows among the bets") {
      (Screens.find(profile.findViewById(R.id.pager), R.id.rvData) as RecyclerView?)?.let { Screens.scrollTo(it, "Chelsea should win this.") } != null
    }
  }

  /** Signed out, a follow tap is turned back while sign-in opens; searching the list keeps it turned back. */
  @Test
  fun aFollowTurnedBackForSignInStaysOffWhenTheListIsSearched() {
    // There is no sign-up here, so the follow tap meets a signed-out app.
    val main = Journey.toMain()
    val followers = Screens.start(main.createIntent(FollowersListActivity::class.java, "user_id" to "u1"))
    Ui.tapInRow(followers, "Maria Ivanova", R.id.btnFollow)
    Screens.idle()
    Screens.tap(followers, R.id.search)
    // The search field is the text view inside appcompat's SearchView, found by that library's id.
    Screens.type(followers, androidx.appcompat.R.id.search_src_text, "Maria")
    Screens.waitUntil({ "only Maria's row shows: ${Screens.visibleTexts(followers)}" }) { "John Smith" !in Screens.visibleTexts(followers) }
    // The follow button is looked up inside the name's parent, the row that holds both.
    val row = Screens.findText(followers, "Maria Ivanova")!!.parent as android.view.View
    // The row's button still reads subscribe, so the turned-back follow has not come back after
    // filtering.
    assertEquals(followers.getString(R.string.profile_subscribe), row.findViewById<TextView>(R.id.btnFollow).text.toString())
  }
}
