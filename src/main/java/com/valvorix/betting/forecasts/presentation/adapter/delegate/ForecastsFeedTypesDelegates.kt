/*
 * Builds two adapter delegates for the forecasts feed-type selector: an outer row that hosts a
 * horizontal RecyclerView of feed types, and a delegate that draws a single feed type. The outer
 * row passes its model's list to a FeedTypesAdapter, which gets the same click listener. The
 * single-type delegate calls that listener with its bound model and colours its title and
 * indicator from the model's selected flag. A tap never changes the view here; the look changes
 * only when new models are bound.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemForecastFeedBinding
import com.valvorix.betting.databinding.ItemForecastsFeedBinding
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypeModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypesModel
import com.valvorix.betting.forecasts.presentation.adapter.FeedTypesAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.decoration.HorizontalSpaceItemDecoration

internal object ForecastsFeedTypesDelegates {

    fun feedTypesDelegate(
        feedTypeListener: (FeedTypeModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<FeedTypesModel, DisplayableItem, ItemForecastsFeedBinding>(
            viewBinding = { layoutInflater, root -> ItemForecastsFeedBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is FeedTypesModel },
        ) {

            // The snap helper, adapter and decoration are set up once per view holder, not in
            // bind, so a rebind only swaps the data.
            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(binding.rvForecastFeed)

            val feedAdapter = FeedTypesAdapter(feedTypeListener)
            with(binding.rvForecastFeed) {
                adapter = feedAdapter
                addItemDecoration(
                    HorizontalSpaceItemDecoration(horizontalParentMargin = 16, horizontalInnerPadding = 16),
                )
            }

            bind {
                // Runs on every bind, so a recycled row shows the feed types of the model it is
                // now bound to.
                feedAdapter.setData(item.feedTypes)

            }
        }
    }

    fun feedTypeDelegate(
        feedTypeListener: (FeedTypeModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<FeedTypeModel, DisplayableItem, ItemForecastFeedBinding>(
            viewBinding = { layoutInflater, root -> ItemForecastFeedBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is FeedTypeModel },
        ) {

            val selectColor = getColor(R.color.clPrimaryMain)
            val textUnselectedColor = getColor(R.color.clTextMain)
            val vUnselectedColor = getColor(R.color.clCommonWhite)

            // Set once per holder, yet it reads item when clicked, so it reports the model bound
            // at that moment.
            binding.ltContainer.setOnClickListener {
                feedTypeListener(item)
            }

            bind {
                // A selected type uses the primary colour for both text and indicator. An
                // unselected one uses the main text colour and a white indicator.
                val (itemTextColor, itemViewColor) = when (item.selected) {
                    true -> Pair(selectColor, selectColor)
                    false -> Pair(textUnselectedColor, vUnselectedColor)
                }
                binding.txtFeedName.applyAttrs(itemTextColor, item)
                binding.vFeedTypeSelected.applyAttrs(itemViewColor)
            }
        }
    }

    private fun TextView.applyAttrs(
        titleColor: Int,
        item: FeedTypeModel,
    ) = apply {
        setTextColor(titleColor)
        setText(getTitle(item.feedType))
    }

    private fun View.applyAttrs(
        color: Int,
    ) = apply {
        backgroundTintList = ColorStateList.valueOf(color)
        // SRC_IN replaces the background's colours with the tint but keeps its shape and alpha.
        backgroundTintMode = PorterDuff.Mode.SRC_IN
    }

    private fun getTitle(
        type: FeedType,
    ): Int {
        // Every type other than ALL gets the subscriptions title.
        return if (type == FeedType.ALL) R.string.forecasts_feed else R.string.profile_subscriptions
    }
}
