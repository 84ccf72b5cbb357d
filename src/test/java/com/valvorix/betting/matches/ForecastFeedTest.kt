package com.valvorix.betting.matches

import android.view.View
import android.widget.TextView
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformActivity
import com.valvorix.betting.start.RemoteConfigValues
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The forecast feed (main's first tab) with the server's forecasts, its sport filter, its game widget and, with ads on, its bookmakers widget. */
@RunWith(AppTestRunner::class)
class ForecastFeedTest {

  @After
  fun noTemplate() = RemoteConfigValues.clear()

  /** The sport filter is offered under a Russian locale, as the feed asks for sports only there. */
  @Test
  @Config(qualifiers = "ru")
  fun theFeedShowsTheServersForecastsAndTheSportFilterSwitchesThem() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("a forecast 'Liverpool to win' shows") { Screens.scrollTo(feed, "Liverpool to win") != null }

    lateinit var hockey: TextView
    Screens.waitUntil("the sport filter offers Hockey") { Screens.scrollTo(feed, "Hockey")?.also { hockey = it } != null }
    Screens.touch((hockey.parent.parent as View).findViewById<View>(R.id.viClickArea))

    val hockeyTeams = sportBetTeams("[\"2\"]")
    val otherTeams = sportBetTeams("null") - hockeyTeams + "Liverpool"
    Screens.waitUntil({ "the feed's forecasts are the server's hockey ones $hockeyTeams: ${cardTexts(feed)}" }) {
      cardTexts(feed).let { shown -> hockeyTeams.all { t -> shown.any { t in it } } && otherTeams.none { t -> shown.any { t in it } } }
    }
    // The finished SKA – CSKA forecast offers no repeat: the long repeat button stays hidden.
    val finished = Screens.scrollTo(feed) { it.id == R.id.cvForecast && Screens.texts(it).any { t -> "SKA" in t } }!!
    assertNull(Screens.find(finished, R.id.btnMakeBet))
  }

  /** Nothing on the feed's first screen (the match teaser, then forecasts) is out of a finger's reach; a card's author opens their profile. */
  @Test
  fun theFirstScreenIsUsableAndACardsAuthorOpensTheirProfile() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    lateinit var card: View
    Screens.waitUntil("the teaser and a forecast show") { Screens.find(feed, R.id.cvRoot) != null && Screens.find(feed, R.id.cvForecast)?.also { card = it } != null }
    assertEquals(emptyList<String>(), Screens.unusable(feed))

    val name = card.findViewById<TextView>(R.id.txtName).text.toString()
    Screens.touch(card.findViewById(R.id.vProfileClickArea))
    val profile = Screens.follow(main)
    assertTrue(profile is BettorActivity)
    assertEquals(name, profile.intent.getStringExtra("arg_user_name"))
  }

  /** The feed's first page ends in a row whose word brings the server's next page of forecasts. */
  @Test
  fun theLoadMoreRowBringsTheServersNextForecasts() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    val loadMore = main.getString(R.string.forecasts_load_more)
    Screens.waitUntil("the load-more row shows") { Screens.scrollTo(feed, loadMore) != null }
    val page = MatchesFlow.gql("{betsSmartFeed(testID:\"0\",first:5,offset:5,isClosed:false,isOld:false){list{description}}}")
        .getJSONObject("data").getJSONObject("betsSmartFeed").getJSONArray("list")
    val next = (0 until page.length()).map { page.getJSONObject(it).optString("description") }.first { it.isNotEmpty() && it != "null" }
    Screens.tapText(feed, loadMore)
    Screens.waitUntil("the next page's '$next' shows") { Screens.scrollTo(feed, next) != null }
  }

  /** A game the ad config names (Firebase Remote Config) is offered on the feed as the server holds it, and opens there. */
  @Test
  fun aGameWidgetOnTheFeedOpensTheServersGame() {
    val ads = """{"bi_contests":[{"id":"g2","isActive":true}]}"""
    RemoteConfigValues.activate(mapOf("ad_config_Android" to """{"main_app":{"ru":$ads,"en":$ads}}"""))
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("the game widget shows 'Guess the handicap'") { Screens.scrollTo(feed, "Guess the handicap") != null }
    Screens.touch(Screens.find(feed, R.id.btnPlayGame)!!)

    val game = Screens.follow(main)
    assertTrue(game is GamePlatformActivity)
    Hands.waitForText(game, "Pick the handicap line for the match of the week.")
  }

  /** With ads on (the ad config's sessions without ads passed), the feed offers the server's top bookmaker, a partner. */
  @Test
  fun withAdsOnTheFeedOffersTheServersTopBookmaker() {
    val ads = """{"sessionsWithoutAdvertisement":0,"rbTipsFeed":{"start":1,"frequency":10}}"""
    RemoteConfigValues.activate(mapOf("ad_config_Android" to """{"main_app":{"ru":$ads,"en":$ads}}"""))
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("the bookmakers widget shows a partner") { Screens.scrollTo(feed) { it.id == R.id.vPartnerBackground } != null }
    Screens.screenshot(main, File("target/feed-bookmakers.png"))
  }

  /** A card the sport filter brings, to hockey and back, lays its author's form out as wide as the form measures for their results. */
  @Test
  @Config(qualifiers = "ru")
  fun aCardTheSportFilterBringsShowsItsAuthorsFormAtItsWidth() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    lateinit var card: View
    Screens.waitUntil("a forecast shows") { Screens.find(feed, R.id.cvForecast)?.also { card = it } != null }
    for (sport in listOf("Hockey", main.getString(R.string.football), "Hockey")) {
      val before = Screens.texts(card)
      val name = Screens.scrollTo(feed, sport)!!
      Screens.touch((name.parent.parent as View).findViewById<View>(R.id.viClickArea))
      Screens.waitUntil("$sport's first forecast shows") { Screens.find(feed, R.id.cvForecast)?.takeIf { Screens.texts(it) != before }?.also { card = it } != null }
      val author = card.findViewById<TextView>(R.id.txtName).text.toString()
      val form = card.findViewById<View>(R.id.fvBetsStatistics)
      val laidOut = form.width
      form.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
      assertEquals(author, form.measuredWidth, laidOut)
    }
  }

  /** The texts on the feed's forecast cards, scrolling through it. */
  private fun cardTexts(feed: RecyclerView): List<String> {
    val texts = mutableListOf<String>()
    Screens.scrollTo(feed) { if (it.id == R.id.cvForecast) texts += Screens.texts(it); false }
    return texts
  }

  /** The teams of the server's other-sport forecasts of [sportIds] (a GraphQL list, or null for all). */
  private fun sportBetTeams(sportIds: String): Set<String> {
    val edges = MatchesFlow.gql("{newSportBetConnection(sportIDs:$sportIds,first:50,hasDescription:false){edges{node{match{homeTeam{name} awayTeam{name}}}}}}")
        .getJSONObject("data").getJSONObject("newSportBetConnection").getJSONArray("edges")
    return (0 until edges.length()).map { edges.getJSONObject(it).getJSONObject("node").getJSONObject("match") }
        .flatMap { listOf(it.getJSONObject("homeTeam").getString("name"), it.getJSONObject("awayTeam").getString("name")) }.toSet()
  }

  @Test
  fun aPopularOddOnTheFeedOpensTheForecastsMadeOnIt() {
    val main = MatchesFlow.mainSkippingAuth()
    val feed = main.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("the popular odds show") { Screens.scrollTo(feed, "repeat this bet") != null }
    val odd = Screens.find(feed, R.id.cvPopularOdd)!!
    val name = odd.findViewById<TextView>(R.id.txtBetFullName).text.toString()
    Screens.touch(odd)

    val forecasts = Screens.follow(main)
    assertTrue(forecasts is OddForecastsActivity)
    Screens.waitUntil("a forecast on the odd shows") { Screens.find(forecasts.window.decorView, R.id.cvForecast) != null }
    assertTrue(Screens.visibleTexts(forecasts).any { it.startsWith(name) })
  }
}
