/*
 * Shows each ScaleModel as a row with two numbers and a description, plus a seek bar that splits
 * home against away. Each holder's original thumb drawable is remembered, so a recycled row whose
 * thumb was removed gets it back.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvorix.betting.R
import com.valvorix.betting.holders.ScaleHolder
import com.valvorix.betting.model.ScaleModel

class ScaleAdapter(val data: ArrayList<ScaleModel>) : RecyclerView.Adapter<ScaleHolder>() {

    private val thumbs = HashMap<ScaleHolder, Drawable?>()

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ScaleHolder, position: Int) {

        val model = data[position]

        holder.txtHomeValue.text = model.home.toString()
        holder.txtAwayValue.text = model.away.toString()
        holder.txtDescription.text = model.description

        val home = model.home
        val away = model.away

        // If either value is null, the seek bar keeps whatever this holder last showed.
        if (home != null && away != null) {

            // When neither side is positive, the bar sits at the middle (1 of 2) and is disabled.
            if (home <= 0 && away <= 0) {

                holder.sbPercent.max = 2
                holder.sbPercent.progress = 1
                holder.sbPercent.isEnabled = false

            } else {

                // For example, home 3 and away 1 give max 4 and progress 3.
                holder.sbPercent.max = home + away
                holder.sbPercent.progress = home
                holder.sbPercent.isEnabled = true
                // The first bind stores the layout's thumb for this holder; later binds restore it
                // before the zero check below may remove it again.
                holder.sbPercent.thumb = thumbs.getOrPut(holder) { holder.sbPercent.thumb }

                if (home == 0 || away == 0) {

                    holder.sbPercent.thumb = null

                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ScaleHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_scale, parent, false))

}
