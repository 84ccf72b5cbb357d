package com.valvorix.betting.matches

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListActivity
import com.valvorix.betting.match.presentation.screen.table.TableActivity
import com.valvorix.betting.utils.createIntent
import kotlin.math.roundToInt
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The match page, opened from a teaser on the forecast feed, with its tabs. */
@RunWith(AppTestRunner::class)
class MatchPageTest {

  @Test
  fun theMatchPageShowsTheTappedMatchAndItsTabsTheServersData() {
    val main = MatchesFlow.mainSkippingAuth()
    lateinit var home: String
    Screens.waitUntil("a teaser shows its home team") { main.findViewById<TextView>(R.id.txtHomeTeam)?.text?.toString()?.also { home = it }.orEmpty().isNotEmpty() }
    val match = MatchesFlow.openTeaserMatch(main)
    Screens.waitUntil("the match card shows $home") { Screens.findText(match.findViewById<View>(R.id.incMatchCard), home) != null }

    val odd = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    Screens.waitUntil("the bet tab shows the server's first odd") { Screens.findText(match, odd.getDouble("rate").toString()) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_forecast))
    Screens.waitUntil("the forecasts tab shows a popular odd") { Screens.find(match.findViewById(R.id.pager), R.id.cvPopularOdd) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_lineup))
    Screens.waitUntil("the line-up tab shows a player") { Screens.find(match.findViewById(R.id.pager), R.id.txtAwayPlayerLastName) != null }
  }

  @Test
  fun theOddsFormatChosenInSettingsWritesTheMatchsOddsAmerican() {
    val main = MatchesFlow.mainSkippingAuth()
    val settings = Screens.start(main.createIntent(SettingsActivity::class.java))
    Screens.tap(settings, R.id.rlUsa)
    settings.finish()
    val match = MatchesFlow.openTeaserMatch(main)
    val rate = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0).getDouble("rate")
    val american = if (rate < 2) "-${(100 / (rate - 1)).roundToInt()}" else "+${(100 * (rate - 1)).roundToInt()}"
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    Screens.waitUntil({ "the bet tab writes the first odd $rate as $american: ${Screens.visibleTexts(match)}" }) { Screens.findText(match, american) != null }
  }

  @Test
  fun theFullTableOfTheStatisticsOpensTheTournamentTable() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var fullTable: View
    Screens.waitUntil("the statistics show the full table button") { Screens.find(match.findViewById(R.id.pager), R.id.btnFullTable)?.also { fullTable = it } != null }
    fullTable.performClick()

    val table = Screens.follow(match)
    assertTrue(table is TableActivity)
    Screens.waitUntil("the table shows Arsenal") { Screens.visibleTexts(table).any { it.contains("Arsenal") } }
  }

  @Test
  fun theHistoryOfTheStatisticsListsThePastMatchesOfTheTwoTeams() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val card = match.findViewById<View>(R.id.incMatchCard)
    Screens.waitUntil("the match card shows its teams") { card.findViewById<TextView>(R.id.txtAwayTeam).text.isNotEmpty() }
    val teams = listOf(R.id.txtHomeTeam, R.id.txtAwayTeam).map { card.findViewById<TextView>(it).text.toString() }
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var history: TextView
    Screens.waitUntil("the statistics show the history of the two teams") { (Screens.find(match.findViewById(R.id.pager), R.id.txtHistoryMatches) as? TextView)?.also { history = it } != null }
    (history.text as Spanned).getSpans(0, history.length(), ClickableSpan::class.java).first().onClick(history)

    val list = Screens.follow(match)
    assertTrue(list is HistoryMatchListActivity)
    Screens.waitUntil({ "the history lists a match of $teams: ${Screens.texts(list.findViewById(R.id.rvData))}" }) { Screens.texts(list.findViewById(R.id.rvData)).containsAll(teams) }
  }
}
