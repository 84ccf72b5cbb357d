/*
 * Binds a forecast row exactly as its parent does, then hides the teams and tournament texts for
 * this row type.
 */
package com.valvorix.betting.holders

import android.content.res.Resources
import android.view.View

import com.squareup.picasso.Picasso
import com.valvorix.betting.model.ForecastModel

import kotlin.Pair

class ForecastMatchHolder(view: View, picasso: Picasso) : ForecastHolder(view, picasso) {

    override fun bindModel(pair: Pair<String, ForecastModel>, resources: Resources) {
        super.bindModel(pair, resources)
        // These lines run after super.bindModel, so hiding is the last write to these views on
        // each bind.
        txtTeams.visibility = View.GONE
        txtTournament.visibility = View.GONE
    }
}
