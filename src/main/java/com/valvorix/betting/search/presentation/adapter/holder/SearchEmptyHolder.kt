/*
 * Wraps a supplied view as a row holder with no binding logic.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchEmptyHolder(
    private val containerView: View,
) : RecyclerView.ViewHolder(containerView)
