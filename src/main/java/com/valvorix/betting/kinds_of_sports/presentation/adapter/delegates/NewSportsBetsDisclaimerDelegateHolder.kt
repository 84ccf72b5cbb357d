/*
 * Plain ViewHolder for the disclaimer row; it adds nothing to the base.
 */
package com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class NewSportsBetsDisclaimerDelegateHolder(view: View) : RecyclerView.ViewHolder(view)
