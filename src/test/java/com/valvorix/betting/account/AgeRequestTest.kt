/*
 * Drives the age question the way the splash starts it, with the show_auth extra, taps one of its
 * answers and checks two things: where the app goes next and the two preference flags it stores.
 * The helper ask does the launching and tapping and returns only the class of the screen that
 * follows. Each test asserts that destination first, then reads the flags through the
 * PreferenceUtils held in Koin's global context.
 */
package com.valvorix.betting.account

import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.age_request.presentation.screen.AgeRequestActivity
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The age question, opened as the splash opens it when the age request is on, answered both ways. */
@RunWith(AppTestRunner::class)
class AgeRequestTest {

  /**
   * showAuth becomes the "show_auth" extra and answer is the id of the button tapped; for example,
   * true with R.id.btYes leads to AuthActivity.
   */
  private fun ask(showAuth: Boolean, answer: Int): Class<*> {
    val splash = Screens.launch()
    val age = Screens.start(splash.createIntent(AgeRequestActivity::class.java, "show_auth" to showAuth))
    Screens.tap(age, answer)
    return Screens.follow(age).javaClass
  }

  /**
   * This is fetched from Koin on every call, so it reads whatever instance the app is using after
   * the screens have run.
   */
  private fun prefs() = GlobalContext.get().get<PreferenceUtils>()

  @Test
  fun yesGoesOnToSignInAndIsKept() {
    assertEquals(AuthActivity::class.java, ask(showAuth = true, answer = R.id.btYes))
    assertTrue(prefs().getBooleanSettings(PreferencesKey.AGE_REQUESTED))
    assertTrue(prefs().getBooleanSettings(PreferencesKey.HAS_18_YEARS))
  }

  @Test
  fun noGoesOnToTheMainScreenAndIsKept() {
    assertEquals(MainActivity::class.java, ask(showAuth = false, answer = R.id.btNo))
    // Both answers set AGE_REQUESTED; only HAS_18_YEARS differs between the two tests.
    assertTrue(prefs().getBooleanSettings(PreferencesKey.AGE_REQUESTED))
    assertFalse(prefs().getBooleanSettings(PreferencesKey.HAS_18_YEARS))
  }
}
