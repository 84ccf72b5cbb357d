/*
 * Holds the view of a progress row in the table; nothing is bound to it.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TableProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
