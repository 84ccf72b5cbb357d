// Stand-in for Anko (org.jetbrains.anko), which no registry serves here; not the library.
// Only the members the app calls: short toasts from a Context, and from a support Fragment
// (the app calls those with only org.jetbrains.anko.toast imported).
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun android.support.v4.app.Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)

fun android.support.v4.app.Fragment.toast(message: Int): Toast = requireActivity().toast(message)
