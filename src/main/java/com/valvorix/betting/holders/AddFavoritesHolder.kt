/*
 * A row with one add button. A tap on the ltAdd layout calls the callback's onAdd with no holder
 * or position, so every such row triggers the same action.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.AddCallback

class AddFavoritesHolder(view: View, callback: AddCallback) : RecyclerView.ViewHolder(view) {
    private val ltAdd: LinearLayout

    init {
        ltAdd = view.findViewById(R.id.ltAdd) as LinearLayout

        ltAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onAdd()
            }
        })
    }
}
