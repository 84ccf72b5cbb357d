/*
 * Drives the match page under Robolectric. Each test reaches a MatchActivity through MatchesFlow,
 * either from a feed teaser or from a live match, selects a tab by its label and polls with
 * Screens.waitUntil until the views show what the backend holds. Expected values are read from
 * that backend at run time, through MatchesFlow.gql GraphQL queries or plain REST reads of
 * BuildConfig.BACKEND_URL, so the tests hold for whatever data it serves. Writes made on the page
 * go through a signed-in person and are checked by reading the server back. Screens the page opens
 * are taken with Screens.follow after the touch that opens them.
 */
package com.valvorix.betting.matches

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.BetFilterActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.community.Hands
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.forecasts.presentation.screen.match.MatchForecastListFragment
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListActivity
import com.valvorix.betting.match.presentation.screen.item.MatchItemFragment
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.match.presentation.screen.players_and_events.MatchPlayersAndEventsFragment
import com.valvorix.betting.match.presentation.screen.table.TableActivity
import com.valvorix.betting.match.presentation.screen.total_goals.MatchTotalGoalsFragment
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.stub.LocalBackend
import com.valvorix.betting.utils.createIntent
import java.io.File
import java.net.URL
import kotlin.math.roundToInt
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The match page, opened from a teaser on the forecast feed, with its tabs. */
@RunWith(AppTestRunner::class)
class MatchPageTest {

  /**
   * Checks the opened page against the teaser that was tapped, then its bet, forecasts and line-up
   * tabs against the server's data for the match id the page was started with.
   */
  @Test
  fun theMatchPageShowsTheTappedMatchAndItsTabsTheServersData() {
    val main = MatchesFlow.mainSkippingAuth()
    lateinit var home: String
    // The chain yields null while the view or its text is missing, and orEmpty turns that into an
    // empty string, so the wait goes on until a real name shows; also stores it in home.
    Screens.waitUntil("a teaser shows its home team") { main.findViewById<TextView>(R.id.txtHomeTeam)?.text?.toString()?.also { home = it }.orEmpty().isNotEmpty() }
    val match = MatchesFlow.openTeaserMatch(main)
    // The search is limited to incMatchCard, so the name showing elsewhere on the page does not
    // count.
    Screens.waitUntil("the match card shows $home") { Screens.findText(match.findViewById<View>(R.id.incMatchCard), home) != null }

    // The match is identified by the intent extra "id"; only the first odd's rate is asked for.
    val odd = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    // The rate is looked for as Double.toString writes it, e.g. 1.85 as "1.85" and 2.0 as "2.0",
    // in the default decimal format.
    Screens.waitUntil("the bet tab shows the server's first odd") { Screens.findText(match, odd.getDouble("rate").toString()) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_forecast))
    // Searched under the pager only, so the card above the tabs cannot satisfy the wait.
    Screens.waitUntil("the forecasts tab shows a popular odd") { Screens.find(match.findViewById(R.id.pager), R.id.cvPopularOdd) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_lineup))
    Screens.waitUntil("the line-up tab shows a player") { Screens.find(match.findViewById(R.id.pager), R.id.txtAwayPlayerLastName) != null }
  }

  /** The card shows the teams and the countdown or score; its bell follows the match and a star the home team, on the server. */
  @Test
  fun theMatchCardsBellAndStarFollowTheMatchAndItsHomeTeamOnTheServer() {
    // A signed-in person is needed, because the bell and the star write to that person's
    // favourites on the server.
    val match = MatchesFlow.openTeaserMatch(Hands.signIn("olga@example.com", "secret5"))
    val card = match.findViewById<View>(R.id.incMatchCard)
    val star = card.findViewById<ImageView>(R.id.imgTeamHomeFavorites)
    // Which of countdown, colon or result shows depends on the match's state, so any one of them,
    // shown and non-empty, counts.
    Screens.waitUntil("the card shows its teams, a countdown or score and the star") {
      card.findViewById<TextView>(R.id.txtAwayTeam).text.isNotEmpty() && star.drawable != null &&
          listOf(R.id.txtCountdown, R.id.txtColon, R.id.txtResult).any { card.findViewById<TextView>(it).let { t -> t.isShown && t.text.isNotEmpty() } }
    }
    // Screens.unusable lists views out of a finger's reach; an empty list means every control on
    // the page is usable.
    assertEquals(emptyList<String>(), Screens.unusable(match.window.decorView))

    Screens.touch(card.findViewById(R.id.imgNotification))
    // The match is found among the favourites by the same id the page was opened with.
    Screens.waitUntil("the server holds the match among the favourites") { MatchesFlow.favorites().matches.any { it.id == match.intent.getStringExtra("id") } }
    // Read after the card has loaded, since the star is checked by team name rather than by id.
    val home = card.findViewById<TextView>(R.id.txtHomeTeam).text.toString()
    Screens.touch(star)
    Screens.waitUntil("the server holds $home among the favourite teams") { home in MatchesFlow.favorites().teams.map { it.name } }
  }

  /**
   * Picks the American odds format in settings, then compares the bet tab's first odd with the
   * conversion done below.
   */
  @Test
  fun theOddsFormatChosenInSettingsWritesTheMatchsOddsAmerican() {
    val main = MatchesFlow.mainSkippingAuth()
    val settings = Screens.start(main.createIntent(SettingsActivity::class.java))
    Screens.tap(settings, R.id.rlUsa)
    // Settings is finished before the match page opens, so the page starts with the format already
    // chosen.
    settings.finish()
    val match = MatchesFlow.openTeaserMatch(main)
    val rate = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0).getDouble("rate")
    // Decimal to American: under 2 it is -100/(rate-1), e.g. 1.5 gives "-200"; from 2 up it is
    // +100·(rate-1), e.g. 2.5 gives "+150" and 2 gives "+100".
    val american = if (rate < 2) "-${(100 / (rate - 1)).roundToInt()}" else "+${(100 * (rate - 1)).roundToInt()}"
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    Screens.waitUntil({ "the bet tab writes the first odd $rate as $american: ${Screens.visibleTexts(match)}" }) { Screens.findText(match, american) != null }
  }

  /**
   * Reorders two odds groups in the bet filter and checks that the match page follows the new
   * order.
   */
  @Test
  fun aGroupOfOddsDraggedDownInTheBetFilterComesAfterTheNextOnTheMatchPage() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    // An odd must show first, so the filter is opened on a loaded bet tab.
    Screens.waitUntil("an odd shows") { Screens.find(match.window.decorView, R.id.vOdd) != null }
    // Runs the toolbar item's action directly instead of touching the menu view.
    match.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.miFilterBet, 0)
    // peekNext leaves the started request in place for Screens.follow; its intent is kept to
    // deliver the filter's answer later.
    val request = shadowOf(match).peekNextStartedActivityForResult()
    val filter = Screens.follow(match) as BetFilterActivity
    val list = filter.findViewById<RecyclerView>(R.id.rvFilter)
    // Only the attached rows that hold a txtFilter are group rows.
    val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.txtFilter) != null }
    // The names keep the order from before the drag: first is the top group.
    val (first, second) = rows.take(2).map { it.findViewById<TextView>(R.id.txtFilter).text.toString() }

    // Moves the first group below the second, so the expected order becomes second, then first.
    MatchesFlow.dragBelow(list, rows[0], rows[1])
    Screens.tap(filter, R.id.btnApply)
    // Robolectric does not hand a result back by itself: the filter's result code and intent are
    // passed to the match page as the reply to its request.
    shadowOf(match).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

    val pager = match.findViewById<View>(R.id.pager)
    Screens.waitUntil({ "the match page shows '$second' before '$first': ${Screens.texts(pager)}" }) {
      // indexOf gives -1 for a missing text, so this holds only when both show and second comes
      // first, e.g. second at 3 and first at 7; a missing first leaves the range empty.
      Screens.texts(pager).let { it.indexOf(second) in 0 until it.indexOf(first) }
    }
  }

  /**
   * Checks that the statistics' full-table button leads to a TableActivity listing Arsenal.
   */
  @Test
  fun theFullTableOfTheStatisticsOpensTheTournamentTable() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var fullTable: View
    Screens.waitUntil("the statistics show the full table button") { Screens.find(match.findViewById(R.id.pager), R.id.btnFullTable)?.also { fullTable = it } != null }
    Screens.touch(fullTable)

    val table = Screens.follow(match)
    assertTrue(table is TableActivity)
    Screens.waitUntil("the table shows Arsenal") { Screens.visibleTexts(table).any { it.contains("Arsenal") } }
  }

  /** The statistics tab draws its history chart (text measured as on a device), whose link lists the teams' past matches. */
  @Test
  fun theHistoryOfTheStatisticsListsThePastMatchesOfTheTwoTeams() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val card = match.findViewById<View>(R.id.incMatchCard)
    Screens.waitUntil("the match card shows its teams") { card.findViewById<TextView>(R.id.txtAwayTeam).text.isNotEmpty() }
    // The names are read once the card has loaded; the history list must show both of them.
    val teams = listOf(R.id.txtHomeTeam, R.id.txtAwayTeam).map { card.findViewById<TextView>(it).text.toString() }
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var history: TextView
    // as? keeps the wait going until the found view is the TextView whose spans are needed.
    Screens.waitUntil("the statistics show the history of the two teams") { (Screens.find(match.findViewById(R.id.pager), R.id.txtHistoryMatches) as? TextView)?.also { history = it } != null }
    // Saved under target/ only for a look at the drawn chart; nothing is asserted on the image.
    Screens.screenshot(match, File("target/match-statistics.png"))
    (history.text as Spanned).getSpans(0, history.length(), ClickableSpan::class.java).first().onClick(history)

    // The history link is a ClickableSpan, run above through onClick instead of a touch; follow
    // then takes the list it started.
    val list = Screens.follow(match)
    assertTrue(list is HistoryMatchListActivity)
    // The texts of all rows are checked together, so the two names may come from different rows.
    Screens.waitUntil({ "the history lists a match of $teams: ${Screens.texts(list.findViewById(R.id.rvData))}" }) { Screens.texts(list.findViewById(R.id.rvData)).containsAll(teams) }
  }

  @Test
  fun theOnlineTabOfALiveMatchShowsTheServersEventsAndStartingPlayers() {
    val match = MatchesFlow.openLiveMatch(MatchesFlow.mainSkippingAuth())
    val id = match.intent.getStringExtra("id")
    // Event minutes come from the REST events endpoint as strings and are matched against the
    // tab's texts as written.
    val events = JSONObject(URL(BuildConfig.BACKEND_URL + "betting_insider/en/mobile/v2/match/events/?id=$id").readText()).getJSONArray("result")
    val minutes = (0 until events.length()).map { events.getJSONObject(it).getString("minute") }
    val lineup = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){home{lineup{lineupStarting player{lastName}}}}}", JSONObject().put("id", id))
        .getJSONObject("data").getJSONObject("stat_match").getJSONObject("home").getJSONArray("lineup")
    // Only the home side's players with lineupStarting true are expected in the main line-up.
    val starters = (0 until lineup.length()).map { lineup.getJSONObject(it) }.filter { it.getBoolean("lineupStarting") }.map { it.getJSONObject("player").getString("lastName") }
    MatchesFlow.selectTab(match, match.getString(R.string.tab_online))
    lateinit var tab: View
    // The fragment's view bounds the texts searched to the online tab.
    Screens.waitUntil("the online tab shows") { Hands.fragments(match).filterIsInstance<MatchPlayersAndEventsFragment>().firstOrNull()?.view?.also { tab = it } != null }

    // The events widget with their minutes, then the home side's starters in the main line-up, before any reserves.
    Screens.waitUntil({ "the online tab shows the events at $minutes and the main line-up $starters: ${Screens.texts(tab)}" }) {
      // The order of positions in the tab's texts is what is checked: events header, then its
      // minutes, then the main line-up header with its starters, then the reserve header.
      val texts = Screens.texts(tab)
      val events = texts.indexOf(match.getString(R.string.match_events_widet))
      val main = texts.indexOf(match.getString(R.string.main_lineup))
      // A reserve header that is missing or comes before the main one counts as the end of the
      // texts, e.g. main at 12 and no reserve gives starters in 12 until size.
      val reserve = texts.indexOf(match.getString(R.string.reserve_lineup)).takeIf { it > main } ?: texts.size
      // A missing events header gives -1, which is not in the range, so the wait continues.
      events in 0 until main && texts.subList(events, main).containsAll(minutes) && texts.subList(main, reserve).containsAll(starters)
    }
  }

  /**
   * Opens a past match from the statistics' last-matches widget and checks that row against the
   * server's score for it.
   */
  @Test
  fun aLastMatchOfTheStatisticsShowsTheServersResultAndOpensThatMatch() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val item = statisticWidget<MatchItemFragment>(match)
    Screens.touch(item.findViewById<View>(R.id.llContainer))

    // The opened page carries the match as a MatchModel parcelable under "match"; its id is the
    // one queried.
    val past = (Screens.follow(match) as MatchActivity).intent.getParcelableExtra<MatchModel>("match")!!.id
    val sides = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){home{score team{name}} away{score team{name}}}}", JSONObject().put("id", past))
        .getJSONObject("data").getJSONObject("stat_match").let { m -> listOf("home", "away").map { m.getJSONObject(it) } }
    // Both lists run home name, home score, away name, away score; scores compare as the Int's
    // string, e.g. 2 as "2".
    assertEquals(sides.flatMap { listOf(it.getJSONObject("team").getString("name"), it.getInt("score").toString()) },
        listOf(R.id.txtTeamHome, R.id.txtScoreTeamHome, R.id.txtTeamAway, R.id.txtScoreTeamAway).map { item.findViewById<TextView>(it).text.toString() })
  }

  @Test
  fun theTotalGoalsOfTheStatisticsCountTheServersMatchesOverTheChosenLine() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val totals = statisticWidget<MatchTotalGoalsFragment>(match)
    // buttonOneAndHalf picks the 1.5 line, which is why the key "1.5" is read below.
    Screens.touch(totals.findViewById<View>(R.id.buttonOneAndHalf))

    // Only the home team's figure across all matches under base_time is checked.
    val over = JSONObject(URL(BuildConfig.BACKEND_URL + "betting_insider/en/mobile/v2/match/teams_goals_stat/?id=${match.intent.getStringExtra("id")}").readText())
        .getJSONObject("result").getJSONObject("home_team").getJSONObject("all_matches").getJSONObject("base_time").getJSONObject("1.5")
    // Written as goals over, a slash, then matches, e.g. 7 of 10 matches over 1.5 gives "7/10".
    assertEquals("${over.getInt("goals_over")}/${over.getInt("matches")}",
        totals.findViewById<View>(R.id.vHomeTeam).findViewById<TextView>(R.id.txtAllTotals).text.toString())
  }

  /** Live match 1009 (Everton – Chelsea), whose chat holds a moderator's message (Maria's, ringed by her role's colour). */
  @Test
  fun aMessageSentInTheChatTabLandsInTheMatchsChatOnTheServer() {
    // Opened by id, as the sender, rather than on the first live match.
    val match = MatchesFlow.openLiveMatch(Hands.signIn("john@example.com", "secret3"), "1009")
    MatchesFlow.selectTab(match, match.getString(R.string.tab_chat))
    // Waiting for a message the chat already holds makes sure the chat has loaded before typing.
    Hands.waitForText(match, "Great start from Everton.")
    Screens.screenshot(match, File("target/match-chat.png"))
    Screens.waitUntil("the chat's field shows") { Screens.find(match.window.decorView, R.id.etCommentMessage) != null }
    // nanoTime makes the text unique, so a message from an earlier run cannot satisfy the check.
    val text = "Come on ${System.nanoTime()}"
    Screens.type(match, R.id.etCommentMessage, text)
    Screens.tap(match, R.id.imgSend)

    // Read back as another person, so the check sees the server's chat rather than the sender's
    // own list.
    val reader = OtherUser("olga@example.com", "secret5")
    Screens.waitUntil("the server holds the message in the match's chat") { text in reader.chatTexts("MATCH", match.intent.getStringExtra("id")!!) }
  }

  /** On a match with more forecasts than the first pages hold, the forecasts tab pages on through all of them: none is skipped. */
  @Test
  fun theForecastsTabPagesThroughEveryForecastOnTheMatch() {
    // The first opening only learns which match the teaser leads to; the page is closed and the
    // looper run so the second opening starts afresh.
    val main = MatchesFlow.mainSkippingAuth()
    val first = MatchesFlow.openTeaserMatch(main)
    val id = first.intent.getStringExtra("id")!!
    first.onBackPressedDispatcher.onBackPressed()
    repeat(5) { Screens.idle() }
    // Meanwhile a new person makes 40 forecasts on that match.
    val email = "pager${System.nanoTime()}@example.com"
    MatchesFlow.gql("mutation{signUpByEmail(email:\"$email\",password:\"secret9\"){created}}")
    val punter = OtherUser(email, "secret9")
    try {
      val picks = (1..40).map { "Paging pick $it" }
      for (pick in picks) {
        // Each forecast is placed on the match's first odd at its current rate, with amount 1 and
        // its pick as the description.
        val odd = punter.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){id rate}}}", JSONObject().put("id", id))
            .getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
        punter.gql("mutation(\$b:BetInput!){betMutations{create(bet:\$b){id}}}", JSONObject().put("b",
            JSONObject().put("oddsID", odd.getString("id")).put("amount", 1).put("rate", odd.getDouble("rate")).put("description", pick)))
      }

      // The teaser must lead to the same match again, or the paging check would look at another
      // match's forecasts.
      val match = MatchesFlow.openTeaserMatch(main)
      assertEquals(id, match.intent.getStringExtra("id"))
      MatchesFlow.selectTab(match, match.getString(R.string.tab_forecast))
      val loadMore = match.getString(R.string.forecasts_load_more)
      lateinit var list: RecyclerView
      Screens.waitUntil("the forecasts tab shows") { Hands.fragments(match).filterIsInstance<MatchForecastListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvData)?.also { list = it } != null }
      val seen = mutableSetOf<String>()
      // look always returns false, so scrollTo and find never stop on a match; it only collects
      // the picks met on the way.
      fun look(view: View) = false.also { if (view is TextView && view.text.startsWith("Paging pick ")) seen += view.text.toString() }
      // The first scrollTo always gives null, so this waits for the load-more row while gathering
      // the picks it passes.
      Screens.waitUntil("the forecasts tab offers '$loadMore'") { Screens.scrollTo(list) { look(it) } != null || Screens.scrollTo(list, loadMore) != null }
      Screens.tapText(list, loadMore)
      // Each round scrolls half a list down, lets the page load, then collects the picks now
      // attached; seen keeps them across rounds, as rows scrolled away are reused.
      Screens.waitUntil({ "the tab shows every forecast; missing ${picks - seen}" }, 60) {
        list.scrollBy(0, list.height / 2)
        Screens.idle()
        Screens.find(list) { look(it) }
        seen.containsAll(picks)
      }
    } finally {
      // Runs even when the check fails, so the new person's bets leave the local backend.
      LocalBackend.server().removeBets(punter.id)
    }
  }

  /** The statistics tab of [match], then the view of its widget [T] once that shows. */
  private inline fun <reified T : Fragment> statisticWidget(match: MatchActivity): View {
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var widget: View
    // lateinit with also is how the waiting lambda hands the found view out.
    Screens.waitUntil("the ${T::class.simpleName} widget shows") { Hands.fragments(match).filterIsInstance<T>().firstOrNull()?.view?.also { widget = it } != null }
    return widget
  }

  /** The total-goals widget's own tabs: a tap on the second half shows that half's page. */
  @Test
  fun theSecondHalfTabOfTheTotalGoalsShowsThatHalfsPage() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val totals = statisticWidget<MatchTotalGoalsFragment>(match)
    // Climbs the parents to the first ViewPager holding the widget: the total-goals pages.
    val pager = generateSequence(totals.parent as? View) { it.parent as? View }.filterIsInstance<androidx.viewpager.widget.ViewPager>().first()
    // Uppercased with Locale.ROOT, so the title compared does not depend on the device language.
    val title = match.getString(R.string.second_half).uppercase(java.util.Locale.ROOT)
    val tabs = Screens.find(pager.parent as View) { it is com.google.android.material.tabs.TabLayout } as com.google.android.material.tabs.TabLayout
    // Touches the tab's own view, so selection goes through the TabLayout's click handling.
    Screens.touch((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view)
    repeat(5) { Screens.idle() }

    // The second half is page 2, counting from 0.
    assertEquals(2, pager.currentItem)
    Screens.waitUntil("the second half's page shows") {
      // One total-goals fragment exists per page, so the shown one must be the second half's.
      Hands.fragments(match).filterIsInstance<MatchTotalGoalsFragment>().any { it.getTotalGoalsPeriodValue() == com.valvorix.betting.enums.TotalGoalsPeriodEnum.SECOND_HALF && it.view?.isShown == true }
    }
  }

  /** A tap on a statistics widget's title collapses it, and its divider goes with it; a second tap brings both back. */
  @Test
  fun aStatisticsWidgetsDividerFollowsItsCollapseAndExpand() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var history: View
    Screens.waitUntil("the statistics show the history of the two teams") { Screens.find(match.findViewById(R.id.pager), R.id.txtHistoryMatches)?.also { history = it } != null }
    // Climbs from the history text to its first ancestor holding an ltTitle: the widget's root.
    val widget = generateSequence(history) { it.parent as? View }.first { it.findViewById<View>(R.id.ltTitle) != null }
    val divider = widget.findViewById<View>(R.id.vDivider)
    assertEquals(View.VISIBLE, divider.visibility)
    Screens.touch(widget.findViewById(R.id.ltTitle))
    // Checked right after the touch with no wait, so the divider must change at once.
    assertEquals("the divider of the collapsed widget", View.GONE, divider.visibility)
    Screens.touch(widget.findViewById(R.id.ltTitle))
    assertEquals("the divider of the expanded widget", View.VISIBLE, divider.visibility)
  }
}
