// Stand-in for Anko's support-v4 helpers (org.jetbrains.anko.support.v4); not the library.
// Only the member the app calls: startActivity<T>(extras) on a support-library Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity [T] from this fragment's activity with [params] as its intent's extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
