/*
 * Wraps a given view for the adapter, with no data binding or click handling.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BlogContentLoaderHolder(view: View) : RecyclerView.ViewHolder(view)
