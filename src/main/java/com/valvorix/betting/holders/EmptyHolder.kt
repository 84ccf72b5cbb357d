/*
 * Looks up the empty-state views, trying a second id for each when the first id is not found, so
 * layouts using either id work.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valvorix.betting.R

class EmptyHolder(view: View) {
    val txtEmpty: TextView = view.findViewById(R.id.txtEmpty) ?: view.findViewById(R.id.txtInfo)
    val txtEmptyInfo: TextView = view.findViewById(R.id.txtEmptyInfo) ?: view.findViewById(R.id.txtDescription)
    @Suppress("unused")
    private val fabEmptyRetry: FloatingActionButton? = view.findViewById(R.id.fabEmptyRetry) ?: view.findViewById(R.id.fabRetry)
}
