/*
 * Each test launches the app and checks where the splash sends it. A person who has already taken
 * the start path gets the release notes. On the build the ad config names, the age question comes
 * first and then the sign-in offer. Remote Config values are cleared after each test so the ad
 * config does not reach the next one.
 */
package com.valvorix.betting.start

import android.view.View
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.age_request.presentation.screen.AgeRequestActivity
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.release_notes.presentation.screen.ReleaseNotesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The screen the splash picks: the age question, the sign-in offer, or the main screen (with what this build brings, once). */
@RunWith(AppTestRunner::class)
class SplashTest {

  @After
  fun noTemplate() = RemoteConfigValues.clear()

  @Test
  fun aReturningPersonStartsOnTheMainScreenWithThisBuildsReleaseNotes() {
    // A first pass through the start path to main is what makes the next launch count as a
    // returning person's.
    Journey.toMain()
    val notes = Screens.launch()
    assertEquals(ReleaseNotesActivity::class.java, notes.javaClass)
    Journey.waitForTexts(notes, "What's new in 318", "Bookmaker ratings and their reviews.")
  }

  @Test
  fun onTheBuildTheAdConfigNamesTheAgeQuestionComesFirstThenTheSignInOffer() {
    // disableCodeVersion 318 names the build; per the test's name, the age question comes first
    // only on that build.
    val ads = """{"disableCodeVersion":318}"""
    // The value is nested by app ("main_app") and then by language, with the same entry for ru and
    // en.
    RemoteConfigValues.activate(mapOf("ad_config_Android" to """{"main_app":{"ru":$ads,"en":$ads}}"""))

    val age = Screens.launch()
    assertEquals(AgeRequestActivity::class.java, age.javaClass)
    // Answering yes to the age question is what lets the app go on to the sign-in offer.
    Screens.touch(age.findViewById<View>(R.id.btYes))
    assertEquals(AuthActivity::class.java, Screens.follow(age).javaClass)
  }
}
