package com.valvorix.betting.utils

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard opened for [v]: the support-library twin of the AndroidX
 * Fragment.closeKeyboard, for the old forms.
 */
fun Fragment.closeKeyboard(v: View?) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * The back arrow of the old sign-in, sign-up and reset-password forms (support-library fragments):
 * hides the soft keyboard opened for [view], then goes back as the Back key would.
 */
fun Fragment.closeKeyboardAndBack(view: View?) {
    closeKeyboard(view)
    activity?.onBackPressed()
}

@JvmName("closeKeyboardAndBackFrom")
fun closeKeyboardAndBack(fragment: Fragment, view: View?) = fragment.closeKeyboardAndBack(view)
