package com.valvorix.betting.account

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.Screens

/** A person's hands on the account screens: finding shown views, tapping, typing, waiting. */
object Ui {

  /** Taps the list row that shows [text], or the view [id] in it. */
  fun tapInRow(activity: Activity, text: String, id: Int = View.NO_ID) = tapInRow(activity.window.decorView, text, id)

  fun tapInRow(root: View, text: String, id: Int = View.NO_ID) {
    Screens.waitUntil({ "a row shows '$text' (shown: ${Screens.texts(root)})" }) { Screens.findText(root, text, whole = true) != null }
    var row: View = Screens.findText(root, text, whole = true)!!
    while (if (id == View.NO_ID) row.parent !is RecyclerView else row.findViewById<View>(id) == null) row = row.parent as View
    Screens.touch(if (id == View.NO_ID) row else row.findViewById<View>(id))
  }

  /**
   * Types [text] into the search screen once its first list has loaded, as a person does.
   */
  fun search(search: Activity, text: String) {
    val list = search.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("the search screen loads") { list.childCount > 0 && Screens.find(list, R.id.progress) == null }
    Screens.type(search, R.id.etSearch, text)
  }

  /** Signs a new person up by e-mail from the auth screen the first start shows; returns the next screen. */
  fun signUp(email: String = "new${System.nanoTime()}@example.com"): Activity {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnSignUp)
    Screens.tap(auth, R.id.btnAuthEmail)
    Screens.type(auth, R.id.etLogin, email)
    Screens.type(auth, R.id.etPassword, "password1")
    Screens.type(auth, R.id.etPasswordConfirm, "password1")
    Screens.tap(auth, R.id.btn_sign)
    return Screens.follow(auth)
  }

  fun waitForText(activity: Activity, text: String, seconds: Int = 15) =
      Screens.waitUntil("'$text' shows on ${activity.javaClass.simpleName}", seconds) {
        Screens.visibleTexts(activity).any { it.contains(text) }
      }
}
