package com.valvorix.betting.community

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.main.MainActivity

/** A person's hands on the community screens: signing in, waiting for what shows, the screen in front. */
object Hands {

  /** From the launcher through the auth screen's e-mail sign-in to the main screen. */
  fun signIn(email: String, password: String): MainActivity {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnAuthEmail)
    Screens.type(auth, R.id.etLogin, email)
    Screens.type(auth, R.id.etPassword, password)
    Screens.tap(auth, R.id.btn_sign)
    var next = Screens.follow(auth)
    if (next.findViewById<View>(R.id.btnOkay)?.isShown == true) {
      Screens.tap(next, R.id.btnOkay)
      next = Screens.follow(next)
    }
    return next as MainActivity
  }

  fun waitForText(root: View, text: String, seconds: Int = 20) =
      Screens.waitUntil({ "'$text' shows: ${Screens.texts(root)}" }, seconds) { Screens.texts(root).any { it.contains(text) } }

  /** The view of the deepest shown fragment of the activity. */
  fun screen(activity: Activity): View = fragments(activity).last().requireView()

  fun waitForText(activity: Activity, text: String, seconds: Int = 20) =
      Screens.waitUntil({ "'$text' shows on ${activity.javaClass.simpleName}: ${Screens.visibleTexts(activity)}" }, seconds) {
        Screens.visibleTexts(activity).any { it.contains(text) }
      }

  /** The resumed fragments of the activity, deepest last. */
  fun fragments(activity: Activity): List<Fragment> {
    val out = mutableListOf<Fragment>()
    fun walk(fm: FragmentManager) {
      for (f in fm.fragments) {
        if (f.isResumed && f.isVisible) {
          out += f
          walk(f.childFragmentManager)
        }
      }
    }
    walk((activity as FragmentActivity).supportFragmentManager)
    return out
  }
}
