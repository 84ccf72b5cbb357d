/*
 * Wraps a match progress row view as a RecyclerView holder that binds no data.
 */
package com.valvorix.betting.mc.holders.progress

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MatchCenterMatchProgressHolder(private val containerView: View) :
        RecyclerView.ViewHolder(containerView)
