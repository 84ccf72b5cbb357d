/*
 * A plain holder wrapping the inflated placeholder view. It binds no data.
 */
package com.valvorix.betting.followers.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FollowerProgressHolder(
    private val containerView: View
) : RecyclerView.ViewHolder(containerView) {
}
