/*
 * Holds the view of the table header row, with no binding logic of its own.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TableHeaderStatsHolder(view: View) : RecyclerView.ViewHolder(view)
