package com.valvorix.betting.account

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.matches.MatchesFlow
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.search.domain.interactor.search_list.SearchListInteractor
import com.valvorix.betting.favorites.FavoritesActivity
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** A team starred in search is listed on the favorites screen (as "More" opens it), and removed there. */
@RunWith(AppTestRunner::class)
class FavoritesTest {

  private fun favoriteTeams() =
      MatchesFlow.favorites().teams.map { it.name }

  @Test
  fun addsListsAndRemovesAFavoriteTeam() {
    val signedIn = Ui.signUp()
    val search = Screens.start(signedIn.createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    Ui.search(search, "Arsenal")
    Ui.tapInRow(search, "Arsenal", R.id.ivStarFavorites)
    Screens.waitUntil("the server holds the team") { favoriteTeams() == listOf("Arsenal") }

    val favorites = Screens.start(Intent(signedIn, FavoritesActivity::class.java))
    Ui.tapInRow(favorites, "Arsenal", R.id.imgRemove)
    Screens.waitUntil("the server drops the team") { favoriteTeams().isEmpty() }
    Screens.waitUntil("the team leaves the list") { "Arsenal" !in Screens.visibleTexts(favorites) }
  }

  /** A favourite changed on another screen, of an item that the search's results don't hold, leaves the results as they are. */
  @Test
  fun aFavoriteChangedElsewhereLeavesTheSearchResults() {
    val interactor = GlobalContext.get().get<SearchListInteractor>()
    val results = interactor.search("Arsenal").blockingLast()
    assertEquals(results, interactor.subscribeStatusChangedEvent(SearchChangeFavoritesEvent("elsewhere", UserFavoriteType.MATCH)).blockingGet())
  }

  /** Done pressed on a query already searched leaves the next edit to start its own search. */
  @Test
  fun anEditAfterDoneOnTheSameQueryIsSearched() {
    val search = Screens.start(Ui.signUp().createIntent(SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL))
    Ui.search(search, "Olga")
    Ui.waitForText(search, "Olga Sokolova")
    search.findViewById<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_DONE)
    Screens.type(search, R.id.etSearch, "Arsenal")
    Screens.waitUntil("the results show Arsenal") { Screens.findText(search.findViewById<View>(R.id.rvData), "Arsenal") != null }
  }
}
