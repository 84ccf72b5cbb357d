// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the members the app calls: layoutInflater, ctx, dip.
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** The context itself (old screens write `ctx` where `this` is their activity). */
val Context.ctx: Context
    get() = this

/** [value] density-independent pixels in whole pixels of this context's display. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
