/*
 * Opens settings for a newly signed-up user and follows the support entry to the feedback screen.
 * It fills in the name and the message and sends them through the toolbar menu, then checks that
 * the screen finishes and that the success toast shows.
 */
package com.valvorix.betting.account

import androidx.appcompat.widget.Toolbar
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.FeedbackActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.utils.createIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Support from the settings screen: a message to the support is sent. */
@RunWith(AppTestRunner::class)
class FeedbackTest {

  @Test
  fun sendsAMessage() {
    val settings = Screens.start(Ui.signUp().createIntent(SettingsActivity::class.java))
    Screens.tap(settings, R.id.tvSupport)
    val feedback = Screens.follow(settings)
    assertEquals(FeedbackActivity::class.java, feedback.javaClass)
    Screens.type(feedback, R.id.etUsername, "Tester")
    Screens.type(feedback, R.id.etMessage, "The odds do not refresh.")
    // The send action is a toolbar menu item, so it is fired by its id rather than by tapping a
    // view.
    feedback.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.mSend, 0)
    Screens.waitUntil("the message is sent") { feedback.isFinishing }
    assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
  }
}
