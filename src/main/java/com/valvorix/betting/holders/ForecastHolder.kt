/*
 * Fills a forecast row. The base class binds its shared views first, then this class writes the
 * forecaster's ROI, name, odds rate and bet line, and loads the avatar. The class is open, so
 * subclasses can call super and then adjust the row.
 */
package com.valvorix.betting.holders

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.ui.CircleTransform

import kotlin.Pair

open class ForecastHolder(view: View, picasso: Picasso) : BaseForecastHolder(view, picasso) {

    val imgForecaster: ImageView = view.findViewById<ImageView>(R.id.imgForecaster)
    val txtName: TextView = view.findViewById<TextView>(R.id.txtName)
    val txtRate: TextView = view.findViewById<TextView>(R.id.txtRate)

    private val txtMakeBetRate: TextView = view.findViewById<TextView>(R.id.txtMakeBetRate)

    override fun bindModel(pair: Pair<String, ForecastModel>, resources: Resources) {
        super.bindModel(pair, resources)
        // checkNotNull throws IllegalStateException when the pair carries no model, so a row is
        // never filled from a null forecast.
        val forecast = checkNotNull(pair.second)

        // A null user or odds is not skipped. The template and toString print it as the text null,
        // so a forecast with no user shows "ROI null%".
        txtRate.text = "ROI ${forecast.user?.roi}%"
        txtName.text = forecast.user?.name
        val odd = forecast.odds
        txtMakeBetRate.text = odd?.rate.toString()
        txtBetInfo.text = "${odd?.line?.name} ${odd?.name}"
        // An empty avatar string is turned into null, so Picasso shows the placeholder rather than
        // rejecting an empty path.
        picasso.load(forecast.user?.avatar?.ifEmpty { null })
                .transform(CircleTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .into(imgForecaster)
    }
}
