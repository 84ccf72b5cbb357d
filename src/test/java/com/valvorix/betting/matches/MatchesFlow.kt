package com.valvorix.betting.matches

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valvorix.betting.App
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.mc.fragment.LiveMatchListFragment
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.search.presentation.screen.on_boarding.OnBoardingSearchActivity
import com.valvorix.betting.utils.TimeUtils
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The ways a person reaches the matches screens from the launcher, and what the server holds. */
object MatchesFlow {

  /** From the launcher: a fresh user skips sign-in and lands on the main screen. */
  fun mainSkippingAuth(): MainActivity {
    val auth = Screens.launch()
    Screens.touch(auth.findViewById<View>(R.id.txt_additional))
    return toMain(Screens.follow(auth))
  }

  /** A first start goes through the onboarding, whose button leads on to the main screen. */
  private fun toMain(screen: Activity): MainActivity {
    if (screen is OnBoardingSearchActivity) {
      Screens.touch(screen.findViewById<View>(R.id.btnOkay))
      return Screens.follow(screen) as MainActivity
    }
    return screen as MainActivity
  }

  /** Taps the first match teaser on the forecast feed (main's first tab) and follows it to the match page. */
  fun openTeaserMatch(main: MainActivity): MatchActivity {
    lateinit var card: View
    Screens.waitUntil("a teaser match shows") { main.findViewById<RecyclerView>(R.id.rvTeaserMatches)?.findViewById<View>(R.id.cvRoot)?.also { card = it } != null }
    Screens.touch(card)
    return Screens.follow(main) as MatchActivity
  }

  /** Main's third tab, the match center, once it shows. */
  fun matchCenter(main: MainActivity): NewMatchCenterFragment {
    Screens.touch(main.findViewById<View>(R.id.action_match))
    lateinit var center: NewMatchCenterFragment
    Screens.waitUntil("the match center shows") { main.supportFragmentManager.fragments.filterIsInstance<NewMatchCenterFragment>().firstOrNull()?.takeIf { it.view != null }?.also { center = it } != null }
    return center
  }

  /** The match center's live page; returns its list. */
  fun liveMatches(main: MainActivity): RecyclerView {
    val center = matchCenter(main)
    Screens.tapText(center.requireView(), main.getString(R.string.tab_live))
    return center.childFragmentManager.fragments.filterIsInstance<LiveMatchListFragment>().first().requireView().findViewById(R.id.rvData)
  }

  /** The server's live matches of today as (id, home team, away team). */
  fun serverLiveMatches(): List<Triple<String, String, String>> {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    val matches = gql("query(\$d:String!,\$tz:String!){stat_matchesByDate(filter:{date:\$d,timezone:\$tz,matchStatus:LIVE}){matches{id home{team{name}} away{team{name}}}}}",
        JSONObject().put("d", date).put("tz", TimeUtils.timeZone))
        .getJSONObject("data").getJSONObject("stat_matchesByDate").getJSONArray("matches")
    return (0 until matches.length()).map { matches.getJSONObject(it) }.map { m ->
      Triple(m.getString("id"), m.getJSONObject("home").getJSONObject("team").getString("name"), m.getJSONObject("away").getJSONObject("team").getString("name"))
    }
  }

  /** Taps the server's live match [id] (else its first) on the match center's live page and follows it to its page. */
  fun openLiveMatch(main: MainActivity, id: String? = null): MatchActivity {
    val list = liveMatches(main)
    val (_, home, away) = serverLiveMatches().first { id == null || it.first == id }
    lateinit var card: View
    Screens.waitUntil("the live page shows $home – $away") { Screens.scrollTo(list) { it.id == R.id.ltContainer && Screens.texts(it).containsAll(listOf(home, away)) }?.also { card = it } != null }
    Screens.touch(card)
    return Screens.follow(main) as MatchActivity
  }

  /** Selects the page of [activity]'s tabs titled [title], as a tap on that tab. */
  fun selectTab(activity: Activity, title: String) {
    val tabs = activity.findViewById<TabLayout>(R.id.tabs)
    lateinit var tab: TabLayout.Tab
    Screens.waitUntil("a tab titled '$title' shows") { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == title }?.also { tab = it } != null }
    Screens.touch(tab.view)
    repeat(5) { Screens.idle() }
  }

  /** On a match page: the bet tab, then the first odd shown; returns the bet sheet that opens. */
  fun openBetSheet(match: MatchActivity): View {
    selectTab(match, match.getString(R.string.tab_bet))
    lateinit var odd: View
    Screens.waitUntil("an odd shows") { Screens.find(match.window.decorView, R.id.vOdd)?.also { odd = it } != null }
    Screens.touch(odd)
    repeat(5) { Screens.idle() }
    return match.findViewById(R.id.bottomsheet)
  }

  /** The dialog on top, once one shows a view with [id]. */
  fun dialogWith(id: Int): Dialog {
    lateinit var dialog: Dialog
    Screens.waitUntil({ "a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} shows" }) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null }?.also { dialog = it } != null }
    return dialog
  }

  /** Asks the local server, as another client does, with [token] as its session if given. */
  fun gql(query: String, variables: JSONObject = JSONObject(), token: String? = null): JSONObject {
    val connection = URL(BuildConfig.BACKEND_URL + "graphql/en/").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
    connection.outputStream.use { it.write(JSONObject().put("query", query).put("variables", variables).toString().toByteArray()) }
    return JSONObject(connection.inputStream.bufferedReader().readText())
  }

  /** The signed-in user's favourites, as the app's repository reads them from the server. */
  fun favorites() = GlobalContext.get().get<FavoritesRepository>().getFavoritesList(App.instance.user!!.userId).blockingGet()

  /** The balance the server holds for the user [userId]. */
  fun balance(userId: String): Double =
      gql("query(\$id:String!){userProfile(id:\$id){balance}}", JSONObject().put("id", userId))
          .getJSONObject("data").getJSONObject("userProfile").getDouble("balance")

  /** On a filter's list: a long press on [row], a drag to just below [below], a release. */
  fun dragBelow(list: RecyclerView, row: View, below: View) {
    val x = row.width / 2f
    fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
    touch(MotionEvent.ACTION_DOWN, row.top + row.height / 2f)
    repeat(8) { Screens.idle() }
    for (y in (row.top + row.height / 2)..(below.bottom + 5) step 10) touch(MotionEvent.ACTION_MOVE, y.toFloat())
    touch(MotionEvent.ACTION_UP, below.bottom + 5f)
    repeat(10) { Screens.idle() }
  }
}
