/*
 * Lays out a fixed list in which a row's position picks its kind: position 0 is a flag row, 1 is a
 * logo row and every later position is a plain row with a title and two values. A holder is filled
 * only when the item at its position has the matching model type, so a mismatched item leaves the
 * row unbound. Logos load through Picasso.get() with a circle transform and a placeholder, and
 * flags are looked up as drawable resources by name.
 */
package com.valvorix.betting.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.holders.PlaceFlagHolder
import com.valvorix.betting.holders.PlaceHolder
import com.valvorix.betting.holders.PlaceLogoHolder
import com.valvorix.betting.model.PlaceFlagModel
import com.valvorix.betting.model.PlaceLogoModel
import com.valvorix.betting.model.PlaceModel
import com.valvorix.betting.ui.CircleTransform

class PlaceAdapter(private val data: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_FLAG = 0
    private val TYPE_LOGO = 1
    private val TYPE_DEFAULT = 2

    // The first row shows flags, the second logos, the rest plain values
    override fun getItemViewType(position: Int) = when {
        position == TYPE_FLAG -> TYPE_FLAG
        position == TYPE_LOGO -> TYPE_LOGO
        else -> TYPE_DEFAULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FLAG -> PlaceFlagHolder(LayoutInflater.from(parent.context).inflate(R.layout.referee_item_flag_row, parent, false))
            TYPE_LOGO -> PlaceLogoHolder(LayoutInflater.from(parent.context).inflate(R.layout.referee_item_logo, parent, false))
            else -> PlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.referee_item_place, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]

        if (holder is PlaceLogoHolder && model is PlaceLogoModel) {
            Picasso.get().load(model.homeLogo).transform(CircleTransform()).placeholder(R.drawable.team_emblem).into(holder.imgHomeTeam)
            Picasso.get().load(model.awayLogo).transform(CircleTransform()).placeholder(R.drawable.team_emblem).into(holder.imgAwayTeam)
        }

        if (holder is PlaceFlagHolder && model is PlaceFlagModel) {
            val ctx = holder.itemView.context
            // The resource name is "flag_" followed by the model's value, looked up in this app's
            // package. getIdentifier returns 0 when no drawable has that name.
            val drawableHome = ContextCompat.getDrawable(ctx, ctx.resources.getIdentifier("flag_" + model.getHomeFlag(), "drawable", ctx.packageName))
            val drawableAway = ContextCompat.getDrawable(ctx, ctx.resources.getIdentifier("flag_" + model.getAwayFlag(), "drawable", ctx.packageName))

            holder.imgHomeTeam.setImageDrawable(drawableHome)
            holder.imgAwayTeam.setImageDrawable(drawableAway)
        }

        if (holder is PlaceHolder && model is PlaceModel) {
            // Values go through toString, so numbers show as text and a null shows as "null".
            holder.txtTitle.text = model.title.toString()
            holder.txtHomeTeam.text = model.home.toString()
            holder.txtAwayTeam.text = model.away.toString()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
