package com.valvorix.betting.matches

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListActivity
import com.valvorix.betting.match.presentation.screen.table.TableActivity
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
    MatchesFlow.waitFor { main.findViewById<TextView>(R.id.txtHomeTeam)?.text?.toString()?.also { home = it }.orEmpty().isNotEmpty() }
    val match = MatchesFlow.openTeaserMatch(main)
    MatchesFlow.waitFor { MatchesFlow.findText(match.findViewById<View>(R.id.incMatchCard), home) != null }

    val odd = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    MatchesFlow.selectTab(match, match.getString(R.string.tab_bet))
    MatchesFlow.waitFor { MatchesFlow.findText(match, odd.getDouble("rate").toString()) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_forecast))
    MatchesFlow.waitFor { MatchesFlow.shown(match.findViewById(R.id.pager), R.id.cvPopularOdd) != null }

    MatchesFlow.selectTab(match, match.getString(R.string.tab_lineup))
    MatchesFlow.waitFor { MatchesFlow.shown(match.findViewById(R.id.pager), R.id.txtAwayPlayerLastName) != null }
  }

  @Test
  fun theFullTableOfTheStatisticsOpensTheTournamentTable() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var fullTable: View
    MatchesFlow.waitFor { MatchesFlow.shown(match.findViewById(R.id.pager), R.id.btnFullTable)?.also { fullTable = it } != null }
    fullTable.performClick()

    val table = Screens.follow(match)
    assertTrue(table is TableActivity)
    MatchesFlow.waitFor { Screens.visibleTexts(table).any { it.contains("Arsenal") } }
  }

  @Test
  fun theHistoryOfTheStatisticsListsThePastMatchesOfTheTwoTeams() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val card = match.findViewById<View>(R.id.incMatchCard)
    MatchesFlow.waitFor { card.findViewById<TextView>(R.id.txtAwayTeam).text.isNotEmpty() }
    val teams = listOf(R.id.txtHomeTeam, R.id.txtAwayTeam).map { card.findViewById<TextView>(it).text.toString() }
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    lateinit var history: TextView
    MatchesFlow.waitFor { (MatchesFlow.shown(match.findViewById(R.id.pager), R.id.txtHistoryMatches) as? TextView)?.also { history = it } != null }
    (history.text as Spanned).getSpans(0, history.length(), ClickableSpan::class.java).first().onClick(history)

    val list = Screens.follow(match)
    assertTrue(list is HistoryMatchListActivity)
    MatchesFlow.waitFor { Screens.texts(list.findViewById(R.id.rvData)).containsAll(teams) }
  }
}
