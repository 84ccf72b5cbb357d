/*
 * Wraps a header progress row view as a RecyclerView holder with no binding logic of its own.
 */
package com.valvorix.betting.mc.holders.progress

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MatchCenterHeaderProgressHolder(containerView: View) :
    RecyclerView.ViewHolder(containerView)
