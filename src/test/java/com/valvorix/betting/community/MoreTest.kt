package com.valvorix.betting.community

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.account.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** More tab: the signed-in user's block, the services and the user's last forecasts from the server; its search field leads to the search. */
@RunWith(AppTestRunner::class)
class MoreTest {

  @Test
  fun moreTabShowsUserServicesAndLastForecasts() {
    val main = Hands.signIn("alex@example.com", "secret1")
    Screens.tap(main, R.id.action_more)
    Hands.waitForText(Hands.screen(main), "Alex Petrov")
    Hands.waitForText(Hands.screen(main), main.getString(R.string.blog_tab_title))
    assertEquals(emptyList<String>(), Screens.unusable(Hands.screen(main)))

    val alex = OtherUser("alex@example.com", "secret1")
    val bets = alex.gql("{bets(userIDs:[\"${alex.id}\"],first:3){list{description}}}").getJSONObject("bets").getJSONArray("list")
    val latest = (0 until bets.length()).map { bets.getJSONObject(it).getString("description") }
    val list = Hands.screen(main).findViewById<RecyclerView>(R.id.rvData)
    val seen = mutableSetOf<String>()
    for (i in 0 until list.adapter!!.itemCount) {
      list.scrollToPosition(i)
      Screens.idle()
      seen += Screens.texts(list)
    }
    assertTrue("last forecasts $latest among $seen", seen.containsAll(latest))

    // Its search field opens the search, where a name typed by hand finds that person.
    Screens.tapText(Hands.screen(main), main.getString(R.string.main_search_title))
    val search = Screens.follow(main)
    Ui.search(search, "Olga")
    Hands.waitForText(search, "Olga Sokolova")
  }
}
