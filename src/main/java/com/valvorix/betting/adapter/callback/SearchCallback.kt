/*
 * Abstract listener for remove and add actions, each passing the RecyclerView ViewHolder involved,
 * which may be null.
 */
package com.valvorix.betting.adapter.callback

import androidx.recyclerview.widget.RecyclerView

abstract class SearchCallback {
    abstract fun onRemove(holder: RecyclerView.ViewHolder?)
    abstract fun onAdd(holder: RecyclerView.ViewHolder?)
}
