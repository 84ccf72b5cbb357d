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
    Screens.waitUntil("a forecast 'Liverpool to win' shows") { Screens.scrollTo(feed, "Liverpool to win") != null }

    lateinit var hockey: TextView
    Screens.waitUntil("the sport filter offers Hockey") { Screens.scrollTo(feed, "Hockey")?.also { hockey = it } != null }
    (hockey.parent as View).findViewById<View>(R.id.viClickArea).performClick()

    Screens.waitUntil("a hockey forecast (SKA) shows") { Screens.scrollTo(feed, "SKA") != null }
  }

  @Test
  fun aPopularOddOnTheFeedOpensTheForecastsMadeOnIt() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("the popular odds show") { Screens.scrollTo(feed, "repeat this bet") != null }
    val odd = Screens.find(feed, R.id.cvPopularOdd)!!
    val name = odd.findViewById<TextView>(R.id.txtBetFullName).text.toString()
    odd.performClick()

    val forecasts = Screens.follow(main)
    assertTrue(forecasts is OddForecastsActivity)
    Screens.waitUntil("a forecast on the odd shows") { Screens.find(forecasts.window.decorView, R.id.cvForecast) != null }
    assertTrue(Screens.visibleTexts(forecasts).any { it.startsWith(name) })
  }
}
