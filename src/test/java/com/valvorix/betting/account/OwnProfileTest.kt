package com.valvorix.betting.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A signed-in person opens their own profile from the "More" tab of the main screen. */
@RunWith(AppTestRunner::class)
class OwnProfileTest {

  @Test
  fun moreTabOpensTheOwnProfile() {
    val main = Hands.signIn("emma@example.com", "secret7")

    Screens.tap(main, R.id.action_more)
    val more = (main as FragmentActivity).supportFragmentManager.fragments.single { it is MoreFlowFragment }
    Ui.tapInRow(more.requireView(), "Emma Brown", R.id.cvRoot)
    Screens.waitUntil("the own profile shows") {
      more.requireView().findViewById<TextView>(R.id.txtUsernameNew)?.let { it.isShown && it.text.toString() == "Emma Brown" } == true
    }
    assertFalse(more.requireView().findViewById<View>(R.id.btnSubscribe).isShown)
  }
}
