/*
 * Widget holder that adds the rvFavorites list view to the title, arrow, name and expandable views
 * that BaseWidgetHolder finds and wires.
 */
package com.valvorix.betting.holders.widget

import android.support.v7.widget.RecyclerView
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.holders.widget.base.BaseWidgetHolder

class FavoritesWidgetHolder(view: View, callback: ExpandableCallback) : BaseWidgetHolder(view, callback) {

    val rvFavorites = view.findViewById(R.id.rvFavorites) as RecyclerView

}
