/*
 * Abstract listener that reports a click with its possibly null ViewHolder, or a top click by
 * position.
 */
package com.valvorix.betting.adapter.callback

import androidx.recyclerview.widget.RecyclerView

abstract class RatingCallback {
    abstract fun onClick(holder: RecyclerView.ViewHolder?)
    abstract fun onClickTop(position: Int)
}
