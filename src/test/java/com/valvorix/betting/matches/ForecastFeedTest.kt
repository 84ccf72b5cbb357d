package com.valvorix.betting.matches

import android.view.View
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
