package com.valvorix.betting.matches

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.mc.fragment.AllMatchListFragment
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import com.valvorix.betting.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith

/** The match center's list by date (main's third tab): the day tapped in its calendar picks the matches. */
@RunWith(AppTestRunner::class)
class MatchCenterTest {

  @Test
  fun aDayTappedInTheCalendarShowsThatDaysTournaments() {
    val main = MatchesFlow.mainSkippingAuth()
    main.findViewById<View>(R.id.action_match).performClick()
    lateinit var list: View
    Screens.waitUntil("the match list by date shows") {
      main.supportFragmentManager.fragments.filterIsInstance<NewMatchCenterFragment>().firstOrNull()
          ?.childFragmentManager?.fragments?.filterIsInstance<AllMatchListFragment>()?.firstOrNull()?.view?.also { list = it } != null
    }
    val day = Calendar.getInstance()
    Screens.waitUntil("today's first tournament shows") { Screens.findText(list, firstTournament(day)) != null }

    day.add(Calendar.DAY_OF_MONTH, -1)
    val calendar = list.findViewById<RecyclerView>(R.id.rvCalendar)
    val cell = (0 until calendar.childCount).map { calendar.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.txtDay).text == day.get(Calendar.DAY_OF_MONTH).toString() }
    cell.findViewById<View>(R.id.ltContainer).performClick()
    Screens.waitUntil("yesterday's first tournament shows") { Screens.findText(list, firstTournament(day)) != null }
  }

  /** The first tournament the server holds for [day], as the list heads it: name (live/all), or name (all) with none live. */
  private fun firstTournament(day: Calendar): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
    val tournament = MatchesFlow.gql("query(\$d:String!,\$tz:String!){stat_matchesByDate(filter:{date:\$d,timezone:\$tz})" +
        "{tournaments{matchesCount liveMatchesCount tournament{name}}}}", JSONObject().put("d", date).put("tz", TimeUtils.timeZone))
        .getJSONObject("data").getJSONObject("stat_matchesByDate").getJSONArray("tournaments").getJSONObject(0)
    val live = tournament.getInt("liveMatchesCount")
    return "${tournament.getJSONObject("tournament").getString("name")} " +
        "(${if (live > 0) "$live/" else ""}${tournament.getInt("matchesCount")})"
  }
}
