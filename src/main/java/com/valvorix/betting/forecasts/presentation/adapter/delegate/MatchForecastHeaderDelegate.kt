/*
 * Renders ForecastParentModel rows in a DisplayableItem list. Each holder gets both the collapse
 * and the expand callback when it is created, and each bind hands the holder the row's model.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemForecastListHeaderBinding
import com.valvorix.betting.holders.MatchForecastHeaderHolder
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The header of a group of a match's forecasts (ForecastParentModel); tapping it collapses or
 * expands the group.
 */
class MatchForecastHeaderDelegate(
    private val collapseListener: (ForecastParentModel) -> Unit,
    private val expandListener: (ForecastParentModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * The casts in onBindViewHolder rely on this returning true only for a ForecastParentModel.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ForecastParentModel

    /**
     * Inflated unattached, because RecyclerView adds the view itself. Both listeners are fixed per
     * holder, so rebinding never rewires them.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MatchForecastHeaderHolder(
            ItemForecastListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            collapseListener,
            expandListener
        )

    /**
     * Both casts hold because the adapter binds here only rows this delegate claimed, with holders
     * it created. payloads are ignored, so a partial update rebinds the whole model.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as MatchForecastHeaderHolder).bind(items[position] as ForecastParentModel)
    }
}
