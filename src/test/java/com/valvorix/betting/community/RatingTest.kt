package com.valvorix.betting.community

import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import java.util.Calendar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Users rating tab: the month's competition as the server ranks it, and its rules page. */
@RunWith(AppTestRunner::class)
class RatingTest {

  @Test
  fun ratingTabShowsTheServersRankings() {
    val main = Hands.signIn("emma@example.com", "secret7")
    Screens.tap(main, R.id.action_user_ratings)
    val now = Calendar.getInstance()
    val server = OtherUser("olga@example.com", "secret5")
    val month = leaders(server.gql("{userRating(type:GENERAL,year:\"${now.get(Calendar.YEAR)}\",month:\"${now.get(Calendar.MONTH) + 1}\"){rankings(first:3){user{name}}}}"))
    assertEquals(3, month.size)
    Screens.waitUntil("the month's leaders show in the server's order") {
      Screens.texts(Hands.screen(main)).filter { it in month }.distinct() == month
    }

    Screens.tap(main, R.id.miRules)
    val rules = Screens.follow(main)
    Hands.waitForText(rules, "The rating counts profit and yield of the settled forecasts of the month.")
  }

  private fun leaders(data: JSONObject): List<String> {
    val list = data.getJSONObject("userRating").getJSONArray("rankings")
    return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("user").getString("name") }
  }
}
