// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the member the app calls: startActivity<T>(extras) on a Context.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity [T] with [params] as its intent's extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
