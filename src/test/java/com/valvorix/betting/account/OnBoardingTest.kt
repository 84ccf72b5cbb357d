/*
 * Signs up, which lands on onboarding, then follows Maria Ivanova on the first tab and Arsenal on
 * the second. It waits until the server's favorites hold exactly those two, then confirms
 * onboarding and expects the main screen.
 */
package com.valvorix.betting.account

import com.google.android.material.tabs.TabLayout
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.search.presentation.screen.on_boarding.OnBoardingSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** After sign-up: the onboarding pages of users and tags, following someone and a team, then on to main. */
@RunWith(AppTestRunner::class)
class OnBoardingTest {

  @Test
  fun followsAUserAndATeamAndGoesOnToMain() {
    val onboarding = Ui.signUp()
    assertEquals(OnBoardingSearchActivity::class.java, onboarding.javaClass)
    Ui.waitForText(onboarding, "Maria Ivanova")
    Ui.tapInRow(onboarding, "Maria Ivanova", R.id.imgAction)

    // The second tab (index 1) lists the teams; its tab view is touched as a finger would touch
    // it.
    Screens.touch(onboarding.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
    Ui.waitForText(onboarding, "Arsenal")
    Ui.tapInRow(onboarding, "Arsenal", R.id.imgAction)
    // The lists are compared whole, so a duplicate or extra favorite keeps this wait from passing.
    Screens.waitUntil("the server holds both") {
      val favorites = GlobalContext.get().get<FavoritesRepository>().getFavoritesList(App.instance.user!!.userId).blockingGet()
      favorites.users.map { it.name } == listOf("Maria Ivanova") && favorites.teams.map { it.name } == listOf("Arsenal")
    }

    // Onboarding is confirmed only once the server holds both follows.
    Screens.tap(onboarding, R.id.btnOkay)
    assertEquals(MainActivity::class.java, Screens.follow(onboarding).javaClass)
  }
}
