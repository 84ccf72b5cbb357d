// Stand-in for Anko's support-v4 helpers (org.jetbrains.anko.support.v4); not the library.
// Only the members the app calls: ctx and startActivity<T>(extras) from a support Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

val Fragment.ctx: Context
    get() = requireActivity()

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
