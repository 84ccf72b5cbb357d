/*
 * Renders ad rows: each AdsModel row gets a RatingAdHolder wired to the click callback, and each
 * bind records that ad in the delegate. When any ad holder later attaches to the window, the
 * delegate reports the last recorded ad through onAdReadyListener.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.NewDesignItemBandAdBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingAdHolder

class RatingAdDelegate(
    private val onAdReadyListener: (AdsModel) -> Unit,
    private val onAdClickListener: (AdsModel) -> Unit
) :
    AdapterDelegate<List<DisplayableItem>>() {

    /**
     * One field shared by every ad holder this delegate creates, so it holds the latest ad bound,
     * not a per-row ad. It is null until the first bind.
     */
    private var currentItem: AdsModel? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingAdHolder(
            NewDesignItemBandAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onAdClickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is AdsModel
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        paylodas: List<Any>
    ) {
        val currentItem = items[position] as AdsModel
        (holder as RatingAdHolder).bind(currentItem)
        this.currentItem = currentItem
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Nothing is reported if no ad has been bound yet.
        currentItem?.let(onAdReadyListener)
    }
}
