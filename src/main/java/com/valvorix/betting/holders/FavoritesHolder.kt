/*
 * A favorites row with a cover image, a name and a remove icon. Tapping the icon passes this
 * holder itself to onRemove, which leaves the callback to read its position or views. The fields
 * are public so that outside code can fill them.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.RemoveCallback

class FavoritesHolder(view: View, remove: RemoveCallback) : RecyclerView.ViewHolder(view) {
    val imgCover: ImageView
    val imgRemove: ImageView
    val txtName: TextView

    init {
        imgCover = view.findViewById(R.id.imgCover) as ImageView
        imgRemove = view.findViewById(R.id.imgRemove) as ImageView
        txtName = view.findViewById(R.id.txtName) as TextView

        imgRemove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                remove.onRemove(this@FavoritesHolder)
            }
        })
    }
}
