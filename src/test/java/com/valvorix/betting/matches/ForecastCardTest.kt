package com.valvorix.betting.matches

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.community.Hands
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A forecast's card (ForecastActivity), opened from the feed. */
@RunWith(AppTestRunner::class)
class ForecastCardTest {

  @Test
  fun aCommentWrittenOnAForecastIsShownUnderIt() {
    val main = Hands.signIn("olga@example.com", "secret5")
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    lateinit var card: View
    Screens.waitUntil("the forecast 'Liverpool should cruise.' shows") { Screens.scrollTo(feed, "Liverpool should cruise.")?.also { card = it } != null }
    while (card.id != R.id.cvForecast) card = card.parent as View
    card.performClick()
    val forecast = Screens.follow(main)
    assertTrue(forecast is ForecastActivity)
    Screens.waitUntil("the forecast card shows its bet") { Screens.findText(forecast, "Liverpool to win") != null }

    val text = "Agreed ${System.nanoTime()}"
    forecast.findViewById<EditText>(R.id.etCommentMessage).setText(text)
    forecast.findViewById<View>(R.id.imgSend).performClick()
    Screens.waitUntil("the new comment shows") { Screens.findText(forecast, text) != null }
  }
}
