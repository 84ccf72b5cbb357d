/*
 * Shows one row per OddsModel with its name and rate, and passes the model to the OddsCallback
 * when the rate text is tapped; the list is fixed when the adapter is built.
 */
package com.valvorix.betting.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.OddsCallback
import com.valvorix.betting.holders.BetHolder
import com.valvorix.betting.model.OddsModel

class OddsAdapter(private val data: List<OddsModel>, val callback: OddsCallback) : RecyclerView.Adapter<BetHolder>() {

    override fun onBindViewHolder(holder: BetHolder, position: Int) {
        val model = data[position]
        holder?.txtTitle?.text = model.name
        holder?.txtValue?.text = model.rate.toString()
        // The listener is set again on every bind, so a recycled holder reports the model now at
        // its position.
        holder?.txtValue?.setOnClickListener {
            callback.onOddsClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.referee_item_bet, parent, false)
        return BetHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
