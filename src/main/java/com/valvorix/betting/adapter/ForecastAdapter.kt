/*
 * Feeds a RecyclerView with forecast rows and two kinds of placeholder row, all kept in one list
 * where the shape of each entry decides what kind of row it is. getItemViewType turns each entry
 * into a view type, using the single adapter-wide type setting for real forecasts.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * wires its clicks to the ForecastCallback. The loader and progress flags track what the list
 * holds. Each method that changes the list reports the change with a matching notify call, so the
 * adapter's positions stay in step with the RecyclerView.
 */
package com.valvorix.betting.adapter

import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ForecastCallback
import com.valvorix.betting.enums.ForecastTypeEnum
import com.valvorix.betting.holders.BaseForecastHolder
import com.valvorix.betting.holders.ForecastEmptyHolder
import com.valvorix.betting.holders.ForecastHolder
import com.valvorix.betting.holders.ForecastMatchHolder
import com.valvorix.betting.holders.ForecastProfileHolder
import com.valvorix.betting.holders.LoaderHolder
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.ui.ExpandListener

/**
 * picasso goes to every forecast holder this adapter creates, and resources goes to each bindModel
 * call.
 */
class ForecastAdapter(
        private val picasso: Picasso,
        private val resources: Resources,
        val forecastCallback: ForecastCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes must all be distinct, because getItemViewType returns them and
     * onCreateViewHolder compares against them; negative codes are placeholder rows.
     */
    private val TYPE_FORECAST_PROFILE = 1
    private val TYPE_FORECAST_MATCH = 2
    private val TYPE_LOADER = -1
    private val TYPE_PROGRESS = -2

    private var TYPE_FORECAST = 0

    private var loader: Boolean = false
    private var progress: Boolean = false
    private var type : ForecastTypeEnum = ForecastTypeEnum.DEFAULT

    // A null entry is the loader row, an entry with an empty key is a progress row
    private val data = ArrayList<Pair<String, ForecastModel>?>()

    fun hasProgress(): Boolean {
        return progress
    }

    fun hasLoader(): Boolean {
        return loader
    }

    /**
     * This calls no notify method, so rows already on screen keep their old view type until they
     * are refreshed; set it before loading data.
     */
    fun setType(typeToSet :ForecastTypeEnum) {
       type = typeToSet
    }

    fun setData(newData: List<Pair<String, ForecastModel>>) {
        // Removes from the end so each index passed to notifyItemRemoved is still valid when it is
        // reported. Any loader row goes too, so the loader flag is cleared.
        for (i in data.size - 1 downTo 0) {
            data.removeAt(i)
            notifyItemRemoved(i)
        }
        loader = false

        data.addAll(newData)
        // New rows start at 0 because the list is empty at this point; the progress flag keeps its
        // previous value.
        notifyItemRangeInserted(0, newData.size)
    }

    fun addData(newData: List<Pair<String, ForecastModel>>) {
        // The old size is taken before adding so the inserted range starts at the old end; new
        // rows go after the current last row, even if that row is the loader.
        val positionStart = data.size
        data.addAll(newData)
        notifyItemRangeInserted(positionStart, newData.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // MATCH rows reuse the plain forecast layout with a different holder, and any unknown view
        // type falls back to the default forecast holder.
        if (viewType == TYPE_FORECAST ){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_forecast, parent, false)
            holder = ForecastHolder(view, picasso)
        } else if (viewType == TYPE_FORECAST_PROFILE ){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_forecast_profile, parent, false)
            holder = ForecastProfileHolder(view, picasso)
        } else if (viewType == TYPE_FORECAST_MATCH ){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_forecast, parent, false)
            holder = ForecastMatchHolder(view, picasso)
        } else if (viewType == TYPE_LOADER){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_loader, parent, false)
            holder = LoaderHolder(view)
        } else if (viewType == TYPE_PROGRESS){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_empty, parent, false)
            holder = ForecastEmptyHolder(view)
        } else {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_forecast, parent, false)
            holder = ForecastHolder(view, picasso)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val data = data[position]
        // Dispatch is by holder class, and ForecastEmptyHolder has no branch, so progress rows
        // stay exactly as they were inflated and are never bound.
        if (holder is ForecastHolder) {
            bindForecastHolder(holder, data)
        } else if (holder is ForecastProfileHolder) {
            bindForecastProfileHolder(holder, data)
        } else if (holder is ForecastMatchHolder) {
            bindForecastMatchHolder(holder, data)
        } else if (holder is LoaderHolder) {
            bindProgressHolder(holder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = data[position]
        // For example, a null entry gives -1 (loader), a pair with an empty key gives -2
        // (progress), and a pair with a non-empty key gives 1 while the type is PROFILE.
        return if (data == null) {
            TYPE_LOADER
        } else if (data.first.isNullOrEmpty()) {
            TYPE_PROGRESS
        } else {
            // The when has no else branch, so it must name every ForecastTypeEnum value, and every
            // forecast row follows the same adapter-wide type.
            when (type) {
                ForecastTypeEnum.DEFAULT -> {
                    TYPE_FORECAST
                }
                ForecastTypeEnum.PROFILE -> {
                    TYPE_FORECAST_PROFILE
                }
                ForecastTypeEnum.MATCH -> {
                    TYPE_FORECAST_MATCH
                }
            }

        }
    }

    private fun bindForecastHolder(holder: ForecastHolder, model: Pair<String, ForecastModel>?) {
        // Only a null entry, which is a loader row, would reach here with null, and that case
        // throws.
        model ?: throw IllegalStateException("Required value was null.")
        holder.bindModel(model, resources)
        // Listeners are reassigned on every bind and replace the earlier ones, so a recycled view
        // calls back with the row it now shows.
        holder.txtTeams.setOnClickListener {
            forecastCallback.onMatchClick(model.second.odds?.match, model.first)
        }
        holder.llMakeBet.setOnClickListener {
            forecastCallback.onBetPlaceClick(model.second)
        }
        // Picture, name and rating all open the same profile.
        holder.imgForecaster.setOnClickListener {
            forecastCallback.onProfileClick(model.second)
        }
        holder.txtName.setOnClickListener {
            forecastCallback.onProfileClick(model.second)
        }
        holder.txtRate.setOnClickListener {
            forecastCallback.onProfileClick(model.second)
        }
        bindTxtComment(holder)
    }

    private fun bindForecastMatchHolder(holder: ForecastMatchHolder, model: Pair<String, ForecastModel>?) {
        model ?: throw IllegalStateException("Required value was null.")
        holder.bindModel(model, resources)
        bindTxtComment(holder)
    }

    private fun bindForecastProfileHolder(holder: ForecastProfileHolder, model: Pair<String, ForecastModel>?) {
        model ?: throw IllegalStateException("Required value was null.")
        holder.bindModel(model, resources)
        // Profile rows wire only the match click and the bet-place click.
        holder.txtTeams.setOnClickListener {
            forecastCallback.onMatchClick(model.second.odds?.match, model.first)
        }
        holder.llMakeBet.setOnClickListener {
            forecastCallback.onBetPlaceClick(model.second)
        }
        bindTxtComment(holder)
    }

    private fun bindProgressHolder(holder: LoaderHolder) {
        holder.setProgressColor(R.color.colorPrimary)
    }

    private fun bindTxtComment(holder: BaseForecastHolder) {
        // The holder itself is handed back so the callback can tell which row's comment was
        // expanded or collapsed.
        holder.txtComment.setOnExpandClickListener(object : ExpandListener{
            override fun onExpand(expand: Boolean) {
                forecastCallback.onExpand(expand, holder)
            }
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addLoader() {
        // The flag guard keeps at most one loader row, and it always goes at the end of the list.
        if (!hasLoader()) {
            data.add(null)
            loader = true
            notifyItemInserted(data.size - 1)
        }
    }

    fun removeLoader() {
        if (hasLoader()) {
            // This expects the loader to be the last row. After removeAt, size equals the removed
            // index: with 5 rows and the loader at 4, size becomes 4 and notifyItemRemoved(4) is
            // reported.
            data.removeAt(data.size - 1)
            notifyItemRemoved(data.size)
            loader = false
        }
    }

    fun getLastForecastId() : String {
        // A trailing loader row is skipped: with 6 rows it reads index 4 if the loader is present
        // and index 5 if not. At least one forecast row is required, or the index is out of range,
        // and a null model or id becomes the string "null".
        return if (hasLoader()) {
            data[data.size - 2]?.second?.id.toString()
        } else {
            data[data.size - 1]?.second?.id.toString()
        }
    }

    fun showProgress() {
        progress = true
        val insertPos = data.size
        // Both placeholder rows have an empty key, which getItemViewType maps to the progress
        // type.
        data.add(Pair("", ForecastModel()))
        data.add(Pair("", ForecastModel()))
        notifyItemRangeInserted(insertPos, 2)
    }

    fun hideProgress() {
        // The size is read before clear so the removed range covers every former row, real
        // forecasts included.
        val itemsCount = data.size
        progress = false
        loader = false
        data.clear();
        notifyItemRangeRemoved(0, itemsCount);
    }

    /**
     * This does the same as hideProgress: it drops every row and resets both flags.
     */
    fun removeAllItems() {
        val itemsCount = data.size
        progress = false
        loader = false
        data.clear();
        notifyItemRangeRemoved(0, itemsCount);
    }

}
