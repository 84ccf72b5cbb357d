package com.valvorix.betting.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.main.MainActivity
import org.junit.Assert.fail

/** A person's hands on the community screens: signing in, tapping, typing, waiting for what shows. */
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

  /** Taps the shown view under [root] whose text holds [text] (or its nearest clickable parent). */
  fun tapText(root: View, text: String) {
    waitForText(root, text)
    var view: View? = find(root) { it is TextView && it.text.contains(text) }
    while (view != null && !view.isClickable) view = view.parent as? View
    checkNotNull(view) { "nothing clickable holds '$text'" }.performClick()
    Screens.idle()
  }

  fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

  fun waitForText(root: View, text: String, seconds: Int = 20) =
      Screens.waitUntil("'$text' shows: ${Screens.texts(root)}", seconds) { Screens.texts(root).any { it.contains(text) } }

  /** The view of the deepest shown fragment of the activity. */
  fun screen(activity: Activity): View = fragments(activity).last().requireView()

  fun find(view: View, match: (View) -> Boolean): View? {
    if (!view.isShown) return null
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
  }

  fun waitForText(activity: Activity, text: String, seconds: Int = 20) =
      Screens.waitUntil("'$text' shows on ${activity.javaClass.simpleName}: ${Screens.visibleTexts(activity)}", seconds) {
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
