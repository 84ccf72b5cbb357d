package com.valvorix.betting.utils

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The back arrow of the old sign-in, sign-up and reset-password forms (support-library fragments):
 * hides the soft keyboard opened for [view], then goes back as the Back key would.
 */
fun Fragment.closeKeyboardAndBack(view: View?) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    activity?.onBackPressed()
}

@JvmName("closeKeyboardAndBackFrom")
fun closeKeyboardAndBack(fragment: Fragment, view: View?) = fragment.closeKeyboardAndBack(view)
