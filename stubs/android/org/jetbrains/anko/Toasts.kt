// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the members the app calls: toast(text or string id) on a Context and, bare, inside
// support-library Fragments (which import only org.jetbrains.anko.toast). Shows a short Toast.
package org.jetbrains.anko

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)

fun Fragment.toast(message: Int): Toast = requireActivity().toast(message)
