/*
 * Checks that reordering rows in the statistics filter reorders the widgets on the match page's
 * statistics tab. It opens a match without signing in and checks that the history widget comes
 * before last matches. It then drags the history row below the last-matches row and hands the
 * filter screen's result back to the match page. Finally it waits until the order has flipped.
 */
package com.valvorix.betting.matches

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.match.presentation.screen.statistics_filter.StatisticFilterActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The statistics filter of the match page: the order of the statistics widgets. */
@RunWith(AppTestRunner::class)
class StatisticFilterTest {

  @Test
  fun theHistoryDraggedBelowTheLastMatchesComesAfterThemOnTheStatisticsTab() {
    val match = MatchesFlow.openTeaserMatch(MatchesFlow.mainSkippingAuth())
    val card = match.findViewById<View>(R.id.incMatchCard)
    // The last-matches title is formatted with the home team's name, so the name must be loaded
    // first.
    Screens.waitUntil("the match card shows its teams") { card.findViewById<TextView>(R.id.txtHomeTeam).text.isNotEmpty() }
    val lastMatches = match.getString(R.string.history_widget_last_matches, card.findViewById<TextView>(R.id.txtHomeTeam).text)
    val history = match.getString(R.string.widget_history_matches)
    MatchesFlow.selectTab(match, match.getString(R.string.tab_statistic))
    val pager = match.findViewById<View>(R.id.pager)
    Screens.waitUntil({ "the statistics show the history before '$lastMatches': ${Screens.texts(pager)}" }) {
      // indexOf gives -1 for a missing text, so this holds only when both titles show with history
      // first, e.g. 2 in 0 until 5.
      Screens.texts(pager).let { it.indexOf(history) in 0 until it.indexOf(lastMatches) }
    }

    match.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.miFilterStatistic, 0)
    // Taken before follow so that the filter's result can be handed back with this request's
    // intent.
    val request = shadowOf(match).peekNextStartedActivityForResult()
    val filter = Screens.follow(match) as StatisticFilterActivity
    val list = filter.findViewById<RecyclerView>(R.id.rvFilter)
    // whole = true matches a row's entire text, not a row that only contains it.
    fun row(name: Int): View = Screens.findText(list, filter.getString(name), whole = true)!!
    MatchesFlow.dragBelow(list, row(R.string.filter_history), row(R.string.filter_last_matches))
    Screens.tap(filter, R.id.btnApply)
    // Without handing the result back, the match page never learns the new order.
    shadowOf(match).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

    Screens.waitUntil({ "the statistics show '$lastMatches' before the history: ${Screens.texts(pager)}" }) {
      Screens.texts(pager).let { it.indexOf(lastMatches) in 0 until it.indexOf(history) }
    }
  }
}
