package com.valvorix.betting.adapter.callback

import android.support.v7.widget.RecyclerView

/**
 * Add and remove both pass the row's holder, which may be null.
 */
abstract class SearchCallback {
    abstract fun onRemove(holder: RecyclerView.ViewHolder?)
    abstract fun onAdd(holder: RecyclerView.ViewHolder?)
}
