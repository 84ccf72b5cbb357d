/*
 * Wraps a row view and looks up no child views. Its constructor is protected rather than public.
 */
package com.valvorix.betting.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfoHolder protected constructor(view: View) : RecyclerView.ViewHolder(view) {}
