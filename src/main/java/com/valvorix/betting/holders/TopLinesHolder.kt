/*
 * Holds a name and a value text view for one row of a top-lines list; it binds no data itself.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R

class TopLinesHolder(view: View) : RecyclerView.ViewHolder(view) {

    val txtName = view.findViewById<TextView>(R.id.txtName)!!
    val txtValue = view.findViewById<TextView>(R.id.txtValue)!!

}
