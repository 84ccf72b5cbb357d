/*
 * Bare ViewHolder that wraps a view, with no binding or behaviour.
 */
package com.valvorix.betting.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FallbackHolder(view: View) : RecyclerView.ViewHolder(view)
