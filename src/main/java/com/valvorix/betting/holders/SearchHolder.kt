/*
 * Exposes the cover image, action icon, name, type label and bottom view of a search result row
 * for an adapter to bind; it sets no listeners itself.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvorix.betting.R

class SearchHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imgCover = view.findViewById<ImageView>(R.id.imgCover)!!
    val imgAction = view.findViewById<ImageView>(R.id.imgAction)!!
    val txtName = view.findViewById<TextView>(R.id.txtName)!!
    val txtType = view.findViewById<TextView>(R.id.txtType)!!
    val vBottom = view.findViewById<View>(R.id.vBottom)!!
}
