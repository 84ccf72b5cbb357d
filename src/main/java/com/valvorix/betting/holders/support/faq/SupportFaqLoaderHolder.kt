/*
 * View holder for the FAQ list's loading row; it binds nothing.
 */
package com.valvorix.betting.holders.support.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SupportFaqLoaderHolder(view: View) : RecyclerView.ViewHolder(view)
