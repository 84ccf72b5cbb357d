package com.valvorix.betting.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A signed-in person, here a community moderator (ringed by the role's colour), opens their own profile from the "More" tab of the main screen. */
@RunWith(AppTestRunner::class)
class OwnProfileTest {

  @Test
  fun moreTabOpensTheOwnProfile() {
    val main = Hands.signIn("dmitry@example.com", "secret4")

    Screens.tap(main, R.id.action_more)
    val more = (main as FragmentActivity).supportFragmentManager.fragments.single { it is MoreFlowFragment }
    Ui.tapInRow(more.requireView(), "Dmitry Volkov", R.id.cvRoot)
    Screens.waitUntil("the own profile shows") {
      more.requireView().findViewById<TextView>(R.id.txtUsernameNew)?.let { it.isShown && it.text.toString() == "Dmitry Volkov" } == true
    }
    assertFalse(more.requireView().findViewById<View>(R.id.btnSubscribe).isShown)
    assertEquals(emptyList<String>(), Screens.unusable(more.requireView()))
    Screens.screenshot(main, File("target/own-profile.png"))
  }
}
