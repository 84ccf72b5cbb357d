/*
 * View holder for the FAQ list header; it binds no data.
 */
package com.valvorix.betting.holders.support.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SupportFaqHeaderHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView)
