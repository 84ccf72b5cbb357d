/*
 * A holder with no fields or lookups, so the row shows its layout as inflated.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View

class DefaultTopLinesHolder(view: View) : RecyclerView.ViewHolder(view)
