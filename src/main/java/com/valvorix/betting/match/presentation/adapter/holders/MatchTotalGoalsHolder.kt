/*
 * An empty view holder that only wraps its item view.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MatchTotalGoalsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
