/*
 * Holds a placeholder row view, with no binding or click handling.
 */
package com.valvorix.betting.mc.holders.button

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MatchCardBetPlaceholderHolder(
    private val containerView: View
) :
    RecyclerView.ViewHolder(containerView)
