/*
 * Wraps a row view and binds nothing. Only the view itself is kept.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View

class ForecastEmptyHolder(
        private val view: View
) : RecyclerView.ViewHolder(view)
