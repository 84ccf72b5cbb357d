/*
 * Wraps a rating header row view, adding no fields or listeners.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View

class RatingHeaderHolder(view: View) : RecyclerView.ViewHolder(view)
