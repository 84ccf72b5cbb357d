/*
 * Wraps a statistics-list row view and binds no data of its own.
 */
package com.valvorix.betting.holders.user.statistic

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LineStatisticHeaderHolder(
    private val containerView: View
) : RecyclerView.ViewHolder(containerView)
