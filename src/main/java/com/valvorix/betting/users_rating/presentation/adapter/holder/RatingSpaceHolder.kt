/*
 * Wraps a bare view in a holder that has no bind step.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RatingSpaceHolder(private val containerView: View) :
    RecyclerView.ViewHolder(containerView)
