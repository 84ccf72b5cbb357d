/*
 * Opens search with the ALL type for a newly signed-up user and checks the results and what
 * tapping them opens, against the local server. Following and unfollowing Olga Sokolova from her
 * profile is checked both on the server, through followed, and on the button's label and activated
 * state. The other tests send a query with Done before any list has loaded and open a match from
 * the results.
 */
package com.valvorix.betting.account

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Search (opened as the rating screen opens it) finds a seed user; her profile follows and unfollows her. */
@RunWith(AppTestRunner::class)
class SearchProfileTest {

  /**
   * This blocks on the repository for the signed-in user's favorites and keeps the names of the
   * followed users. It needs App.instance.user, so it only works after sign-up.
   */
  private fun followed() =
      GlobalContext.get().get<FavoritesRepository>().getFavoritesList(App.instance.user!!.userId).blockingGet().users.map { it.name }

  @Test
  fun searchFindsAUserWhoseProfileFollowsAndUnfollows() {
    val signedIn = Ui.signUp()
    // With the ALL type, the results for Arsenal hold matches as well as users.
    val search = Screens.start(signedIn.createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    Ui.search(search, "Olga")
    Ui.waitForText(search, "Olga Sokolova")
    Ui.tapInRow(search, "Olga Sokolova")

    val profile = Screens.follow(search)
    assertEquals(BettorActivity::class.java, profile.javaClass)
    Ui.waitForText(profile, "Olga Sokolova")
    Screens.tap(profile, R.id.btnSubscribe)
    // The server is checked first, so the label below is read only after the follow is stored.
    Screens.waitUntil("the server holds the follow") { followed() == listOf("Olga Sokolova") }
    assertEquals(profile.getString(R.string.profile_unsubscribe), profile.findViewById<TextView>(R.id.btnSubscribe).text.toString())

    // A second tap on the same button undoes the follow.
    Screens.tap(profile, R.id.btnSubscribe)
    Screens.waitUntil("the server drops the follow") { followed().isEmpty() }
    assertEquals(profile.getString(R.string.profile_subscribe), profile.findViewById<TextView>(R.id.btnSubscribe).text.toString())
  }

  /** The follow button is marked activated once the follow holds, and no longer once the unfollow holds. */
  @Test
  fun theFollowButtonIsActivatedOnlyWhileFollowing() {
    val search = Screens.start(Ui.signUp().createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    Ui.search(search, "Olga")
    Ui.waitForText(search, "Olga Sokolova")
    Ui.tapInRow(search, "Olga Sokolova")
    val profile = Screens.follow(search)
    Ui.waitForText(profile, "Olga Sokolova")
    val button = profile.findViewById<View>(R.id.btnSubscribe)
    Screens.tap(profile, R.id.btnSubscribe)
    // The server state and the button state share one wait, since either may settle after the
    // other.
    Screens.waitUntil("the button is activated after the follow") { followed() == listOf("Olga Sokolova") && button.isActivated }
    Screens.tap(profile, R.id.btnSubscribe)
    Screens.waitUntil("the button is not activated after the unfollow") { followed().isEmpty() && !button.isActivated }
  }

  /** A name sent with Done before the first list has loaded is the one searched for. */
  @Test
  fun aNameSentBeforeTheFirstListLoadsIsSearched() {
    val search = Screens.start(Ui.signUp().createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    val field = search.findViewById<EditText>(R.id.etSearch)
    // The text is set and Done is sent right after start, without waiting for the first list.
    field.setText("Olga")
    field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    Ui.waitForText(search, "Olga Sokolova")
  }

  /** A match among the results opens its page. */
  @Test
  fun aMatchAmongTheResultsOpensItsPage() {
    val search = Screens.start(Ui.signUp().createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    Ui.search(search, "Arsenal")
    val list = search.findViewById<View>(R.id.rvData)
    // viClickArea is present only in a match row, so finding it means a match has shown.
    Screens.waitUntil("a match shows among the results") { Screens.find(list, R.id.viClickArea) != null }
    // unusable lists the problems it finds in the list's views; none are expected.
    assertEquals(emptyList<String>(), Screens.unusable(list))
    // The match row is touched at its click area rather than tapped by id.
    Screens.touch(Screens.find(list, R.id.viClickArea)!!)
    assertEquals(MatchActivity::class.java, Screens.follow(search).javaClass)
  }
}
