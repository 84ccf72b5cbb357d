package com.valvorix.betting.matches

import android.view.View
import android.widget.TextView
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsActivity
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The forecast feed (main's first tab) with the server's forecasts and its sport filter. */
@RunWith(AppTestRunner::class)
class ForecastFeedTest {


  /** The sport filter is offered under a Russian locale, as the feed asks for sports only there. */
  @Test
  @Config(qualifiers = "ru")
  fun theFeedShowsTheServersForecastsAndTheSportFilterSwitchesThem() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    MatchesFlow.waitFor { scrollTo(feed, "Liverpool to win") }

    MatchesFlow.waitFor { scrollTo(feed, "Hockey") }
    (MatchesFlow.findText(feed, "Hockey")!!.parent as View).findViewById<View>(R.id.viClickArea).performClick()

    MatchesFlow.waitFor { scrollTo(feed, "SKA") }
  }

  @Test
  fun aPopularOddOnTheFeedOpensTheForecastsMadeOnIt() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    MatchesFlow.waitFor { scrollTo(feed, "repeat this bet") }
    val odd = MatchesFlow.shown(feed, R.id.cvPopularOdd)!!
    val name = odd.findViewById<TextView>(R.id.txtBetFullName).text.toString()
    odd.performClick()

    val forecasts = Screens.follow(main)
    assertTrue(forecasts is OddForecastsActivity)
    MatchesFlow.waitFor { MatchesFlow.shown(forecasts.window.decorView, R.id.cvForecast) != null }
    assertTrue(Screens.visibleTexts(forecasts).any { it.startsWith(name) })
  }

  companion object {
    /** Scrolls the feed down until a shown view holds [text]. */
    fun scrollTo(feed: RecyclerView, text: String): Boolean {
      for (position in 0 until (feed.adapter?.itemCount ?: 0)) {
        feed.scrollToPosition(position)
        Screens.idle()
        if (MatchesFlow.findText(feed, text) != null) return true
      }
      return false
    }
  }
}
