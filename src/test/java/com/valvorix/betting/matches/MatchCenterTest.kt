package com.valvorix.betting.matches

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.mc.fragment.AllMatchListFragment
import com.valvorix.betting.mc.fragment.LiveMatchListFragment
import com.valvorix.betting.start.Journey
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.preference.PreferenceUtils
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The match center (main's third tab): its list by date, where the day tapped in its calendar picks the matches; its live list; the calendar's top matches. */
@RunWith(AppTestRunner::class)
class MatchCenterTest {

  @Test
  fun aDayTappedInTheCalendarShowsThatDaysTournaments() {
    val center = MatchesFlow.matchCenter(MatchesFlow.mainSkippingAuth())
    lateinit var list: View
    Screens.waitUntil("the match list by date shows") {
      center.childFragmentManager.fragments.filterIsInstance<AllMatchListFragment>().firstOrNull()?.view?.also { list = it } != null
    }
    val day = Calendar.getInstance()
    Screens.waitUntil("today's first tournament shows") { Screens.findText(list, firstTournament(day)) != null }
    assertEquals(emptyList<String>(), Screens.unusable(center.requireView()))

    // Tomorrow lies right of the centred day, yesterday then left of it: the calendar centres each.
    val calendar = list.findViewById<RecyclerView>(R.id.rvCalendar)
    for ((days, name) in listOf(1 to "tomorrow", -2 to "yesterday")) {
      day.add(Calendar.DAY_OF_MONTH, days)
      val cell = (0 until calendar.childCount).map { calendar.getChildAt(it) }
          .first { it.findViewById<TextView>(R.id.txtDay).text == day.get(Calendar.DAY_OF_MONTH).toString() }
      Screens.touch(cell.findViewById<View>(R.id.ltContainer))
      Screens.waitUntil({ "$name's first tournament shows: ${Screens.texts(list)}" }) { Screens.findText(list, firstTournament(day)) != null }
    }
  }

  /** A tournament header's star adds the tournament to the server's favorites, and a second touch takes it off. */
  @Test
  fun aTournamentsStarAddsItToTheFavoritesAndTakesItOff() {
    val center = MatchesFlow.matchCenter(Hands.signIn("emma@example.com", "secret7"))
    val header = firstTournament(Calendar.getInstance())
    val name = header.substringBeforeLast(" (")
    fun star(): View {
      lateinit var star: View
      Screens.waitUntil("today's first tournament shows its star") {
        Screens.findText(center.requireView(), header)?.let { (it.parent as View).findViewById<View>(R.id.imgStar) }?.also { star = it } != null
      }
      return star
    }
    Screens.touch(star())
    Screens.waitUntil("the server holds $name") { name in MatchesFlow.favorites().tours.map { it.name } }
    Screens.waitUntil("the star shows it") { star().isActivated }
    Screens.touch(star())
    Screens.waitUntil("the server drops $name") { name !in MatchesFlow.favorites().tours.map { it.name } }
  }

  /**
   * A live match starred on the list by date shows starred on the live page too, which takes it from
   * that list's answer: it does not star the match on the server a second time.
   */
  @Test
  fun aMatchStarredOnTheListByDateIsNotStarredAgainByTheLivePage() {
    val center = MatchesFlow.matchCenter(Hands.signIn("emma@example.com", "secret7"))
    val emma = OtherUser("emma@example.com", "secret7")
    fun starred() = emma.gql("{userFavorites(userID:\"${emma.id}\",type:MATCH){list{... on Match{id}}}}").getJSONObject("userFavorites")
        .getJSONArray("list").let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("id") } }
    fun card(page: Class<*>, home: String, away: String): View? = center.childFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view
        ?.let { Screens.scrollTo(it.findViewById(R.id.rvData)) { v -> v.id == R.id.ltContainer && Screens.texts(v).containsAll(listOf(home, away)) } }
    val (match, home, away) = MatchesFlow.serverLiveMatches().first()
    val other = MatchesFlow.serverLiveMatches().map { it.first }.first { it != match }
    Screens.waitUntil("the live page shows $home – $away") { card(LiveMatchListFragment::class.java, home, away) != null }
    lateinit var star: View
    Screens.waitUntil("the list by date shows $home – $away") { card(AllMatchListFragment::class.java, home, away)?.findViewById<View>(R.id.btnFavorite)?.also { star = it } != null }
    Screens.touch(star)
    // The list's answer waits on the main looper, which runs only when the test lets it: a second
    // after the server holds the star, the person stars another match elsewhere, and a second later
    // the pages hear of the first. A star the live page sent again would stand newest.
    for (wait in 0 until 400) if (match in starred()) break else Thread.sleep(50)
    Thread.sleep(1100)
    val add = "mutation(\$i:UserFavoritesInput!){userFavoriteMutations{add(favorites:\$i){favorites{__typename}}}}"
    emma.gql(add, JSONObject().put("i", JSONObject().put("type", "MATCH").put("favoriteIDs", JSONArray(listOf(other)))))
    Thread.sleep(1100)
    Screens.tapText(center.requireView(), center.getString(R.string.tab_live))
    Screens.waitUntil("the live page shows $home – $away starred") { card(LiveMatchListFragment::class.java, home, away)?.findViewById<View>(R.id.btnFavorite)?.isActivated == true }
    assertEquals(listOf(other, match), starred())
    emma.gql(add.replace("add", "remove"), JSONObject().put("i", JSONObject().put("type", "MATCH").put("favoriteIDs", JSONArray(listOf(match, other)))))
  }

  @Test
  fun theSecondStartOffersTheServersNextMatchesForTheCalendar() {
    GlobalContext.get().get<PreferenceUtils>().apply { setRateModel(getRateModel().copy(count = 2)) }
    val main = MatchesFlow.mainSkippingAuth()
    Journey.keepLanguageAndOdds()
    val teaser = JSONObject(URL(BuildConfig.BACKEND_URL + "betting_insider/en/mobile/v2/matches/with_odds_for_teaser/?count=5&count_live=0&include=team").readText())
    val teams = teaser.getJSONObject("include").getJSONArray("team").let { t -> (0 until t.length()).map { t.getJSONObject(it) } }
    val homes = teaser.getJSONArray("result").let { r -> (0 until r.length()).map { r.getJSONObject(it).getJSONObject("home_team").get("team_id").toString() } }
        .map { id -> teams.first { it.get("id").toString() == id }.getString("name") }
    lateinit var dialog: View
    Screens.waitUntil("the calendar's top matches show") {
      (main.supportFragmentManager.findFragmentByTag("calendar_top_matches_transaction") as DialogFragment?)?.dialog?.window?.decorView?.also { dialog = it } != null
    }
    Screens.waitUntil({ "the calendar's top matches are of the server's next $homes: ${Screens.texts(dialog)}" }) {
      (Screens.find(dialog, R.id.txtHomeTeam) as TextView?)?.text?.toString() in homes
    }
    // Below them its buttons show their words; "close" closes it.
    val list = dialog.findViewById<RecyclerView>(R.id.rvData)
    assertTrue(Screens.scrollTo(list, main.getString(R.string.calendar_top_matches_add)) != null)
    Screens.touch(Screens.scrollTo(list, main.getString(R.string.calendar_top_matches_close))!!)
    Screens.waitUntil("the calendar's top matches close") { main.supportFragmentManager.findFragmentByTag("calendar_top_matches_transaction") == null }
  }

  @Test
  fun theLivePageListsTheServersLiveMatches() {
    val list = MatchesFlow.liveMatches(MatchesFlow.mainSkippingAuth())
    val live = MatchesFlow.serverLiveMatches()
    assertTrue("the server has live matches", live.isNotEmpty())
    for ((_, home, away) in live) Screens.waitUntil({ "the live page shows $home – $away: ${Screens.texts(list)}" }) {
      Screens.scrollTo(list) { it.id == R.id.ltContainer && Screens.texts(it).containsAll(listOf(home, away)) } != null
    }
    assertEquals(emptyList<String>(), Screens.unusable(list))
  }

  /** Each team's form in the list by date is as wide as its circles for the server's last results, also in a row the list reuses for another day's team. */
  @Test
  fun eachTeamsFormIsAsWideAsItsCircles() {
    val center = MatchesFlow.matchCenter(MatchesFlow.mainSkippingAuth())
    lateinit var page: View
    Screens.waitUntil("the match list by date shows") {
      center.childFragmentManager.fragments.filterIsInstance<AllMatchListFragment>().firstOrNull()?.view?.also { page = it } != null
    }
    val list = page.findViewById<RecyclerView>(R.id.rvData)
    val calendar = page.findViewById<RecyclerView>(R.id.rvCalendar)
    fun forms(): List<Pair<String, Int>> = mutableListOf<Pair<String, Int>>().also { out ->
      fun walk(v: View) {
        if (v.id == R.id.vForm) { if (v.isShown) out += (v.parent.parent as View).findViewById<TextView>(R.id.txtName).text.toString() to v.width }
        else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
      }
      walk(list)
    }
    for (ahead in listOf(1, 2, 1, 2)) {
      val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, ahead) }
      Screens.touch((0 until calendar.childCount).map { calendar.getChildAt(it) }
          .first { it.findViewById<TextView>(R.id.txtDay).text == day.get(Calendar.DAY_OF_MONTH).toString() }.findViewById(R.id.ltContainer))
      val results = lastFive(day)
      Screens.waitUntil({ "the day's teams $results show: ${forms()}" }) { forms().let { it.isNotEmpty() && it.all { (team, _) -> team in results } } }
      assertEquals(forms().map { (team, _) -> team to list.dip(10 * results.getValue(team) - 2) }, forms())
    }
  }

  /** The number of last results the server holds for each team playing on [day]. */
  private fun lastFive(day: Calendar): Map<String, Int> {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
    val matches = MatchesFlow.gql("query(\$d:String!,\$tz:String!){stat_matchesByDate(filter:{date:\$d,timezone:\$tz})" +
        "{matches{home{team{name lastFive{outcome}}} away{team{name lastFive{outcome}}}}}}", JSONObject().put("d", date).put("tz", TimeUtils.timeZone))
        .getJSONObject("data").getJSONObject("stat_matchesByDate").getJSONArray("matches")
    return (0 until matches.length()).flatMap { i -> listOf("home", "away").map { matches.getJSONObject(i).getJSONObject(it).getJSONObject("team") } }
        .associate { it.getString("name") to it.getJSONArray("lastFive").length() }
  }

  /** The first tournament the server holds for [day], as the list heads it: name (live/all), or name (all) with none live. */
  private fun firstTournament(day: Calendar): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
    val tournament = MatchesFlow.gql("query(\$d:String!,\$tz:String!){stat_matchesByDate(filter:{date:\$d,timezone:\$tz})" +
        "{tournaments{matchesCount liveMatchesCount tournament{name}}}}", JSONObject().put("d", date).put("tz", TimeUtils.timeZone))
        .getJSONObject("data").getJSONObject("stat_matchesByDate").getJSONArray("tournaments").getJSONObject(0)
    val live = tournament.getInt("liveMatchesCount")
    return "${tournament.getJSONObject("tournament").getString("name")} " +
        "(${if (live > 0) "$live/" else ""}${tournament.getInt("matchesCount")})"
  }

  /** A day picked in the calendar just before the screen is rebuilt (the phone turned): the old list's reload, due 200 ms after the calendar stops, does not run on its destroyed view. */
  @Test
  fun aDayPickedJustBeforeTheScreenIsRebuiltDoesNotCrashIt() {
    val main = MatchesFlow.mainSkippingAuth()
    val center = MatchesFlow.matchCenter(main)
    lateinit var list: View
    Screens.waitUntil("the match list by date shows") {
      center.childFragmentManager.fragments.filterIsInstance<AllMatchListFragment>().firstOrNull()?.view?.also { list = it } != null
    }
    val day = Calendar.getInstance()
    Screens.waitUntil("today's first tournament shows") { Screens.findText(list, firstTournament(day)) != null }
    val calendar = list.findViewById<RecyclerView>(R.id.rvCalendar)
    day.add(Calendar.DAY_OF_MONTH, 1)
    val cell = (0 until calendar.childCount).map { calendar.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.txtDay).text == day.get(Calendar.DAY_OF_MONTH).toString() }
    Screens.touch(cell.findViewById<View>(R.id.ltContainer))
    Screens.waitUntil("the calendar stops") { calendar.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    main.recreate()
    repeat(10) { Screens.idle() }
  }
}
