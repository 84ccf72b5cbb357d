// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the members the app calls: ctx, layoutInflater, dip, find and startActivity<T>(extras).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

val Context.ctx: Context
    get() = this

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** Density-independent pixels to pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T

inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

inline fun <reified T : View> android.support.v4.app.Fragment.find(id: Int): T = view?.findViewById<View>(id) as T

/** Starts activity T with the pairs as intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
