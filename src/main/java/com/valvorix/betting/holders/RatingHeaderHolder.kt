package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Keeps no child view references; the header view is used as given.
 */
class RatingHeaderHolder(view: View) : RecyclerView.ViewHolder(view)
