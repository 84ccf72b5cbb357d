package com.valvorix.betting.start

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The start path as a person takes it: from the launcher, past the sign-in offer, to the main screen. */
object Journey {

  /** Launcher → splash → sign-in offer → "skip" → onboarding → "okay" → the main screen. */
  fun toMain(): MainActivity {
    val main = pastSignInOffer()
    assertTrue("opened ${main.javaClass.name}", main is MainActivity)
    return main as MainActivity
  }

  /** Launcher → splash → sign-in offer → "skip" → onboarding → "okay" → where the app goes then. */
  fun pastSignInOffer(): Activity {
    val auth = Screens.launch()
    Screens.touch(auth.findViewById<View>(R.id.txt_additional))
    val onboarding = Screens.follow(auth)
    Screens.touch(onboarding.findViewById<View>(R.id.btnOkay))
    return Screens.follow(onboarding)
  }

  /**
   * On the main screen's first start it asks for the language, then for the odds format: the
   * person keeps both as they are ("next", "next"), and the main screen goes on with its notices.
   */
  fun keepLanguageAndOdds() {
    for (choice in listOf(R.id.rbEnglish, R.id.rbEuropean)) {
      Screens.waitUntil({ "the dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(choice)}" }) {
        ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(choice) != null } == true
      }
      Screens.touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext))
      Screens.idle()
    }
  }

  /** Waits for a dialog whose title is [title] and returns it. */
  fun dialogTitled(title: String): android.app.Dialog {
    Screens.waitUntil({ "a dialog titled '$title'" }) {
      ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == title } == true
    }
    return ShadowDialog.getLatestDialog()
  }

  fun waitForTexts(activity: Activity, vararg texts: String) =
      Screens.waitUntil({ "${texts.toList()} show on ${activity.javaClass.simpleName}: ${Screens.visibleTexts(activity)}" }) {
        Screens.visibleTexts(activity).let { shown -> texts.all { it in shown } }
      }

  /** Waits until the view that [view] gives (a page, a tab) shows each of [texts] (in some text of it). */
  fun waitForTextsIn(view: () -> View, vararg texts: String) =
      Screens.waitUntil({ "${texts.toList()} show: ${Screens.texts(view())}" }) {
        Screens.texts(view()).let { shown -> texts.all { text -> shown.any { it.contains(text) } } }
      }
}
