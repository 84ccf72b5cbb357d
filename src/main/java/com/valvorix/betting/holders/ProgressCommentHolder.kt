/*
 * Bare ViewHolder for a progress row that binds and handles nothing.
 */
package com.valvorix.betting.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProgressCommentHolder(view: View) : RecyclerView.ViewHolder(view)
