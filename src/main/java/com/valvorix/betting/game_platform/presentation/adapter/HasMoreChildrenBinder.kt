/*
 * Drives the footer row under a parent's children. One click listener, set once per holder, reads
 * the currently bound item and either requests more children or asks to hide them, keyed by
 * parentId. The bind block shows a plural count label while more remain and the hide label
 * otherwise, so click and text always agree on hasMore.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemGamePlatformHasMoreChildrenBinding
import com.valvorix.betting.game_platform.domain.model.GameHasMoreChildrenModel

internal class HasMoreChildrenBinder(
    private val loadMoreChildrenListener: (parentId: String) -> Unit,
    private val hideChildrenListener: (parentId: String) -> Unit,
) : Function1<AdapterDelegateViewBindingViewHolder<GameHasMoreChildrenModel, ItemGamePlatformHasMoreChildrenBinding>, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GameHasMoreChildrenModel, ItemGamePlatformHasMoreChildrenBinding>) {
        // Resolved once when the holder is created and reused on every bind.
        val hideText = holder.getString(R.string.hide)

        val txtHasMoreChildren = holder.binding.txtHasMoreChildren

        txtHasMoreChildren.setOnClickListener {
            if (holder.item.hasMore) loadMoreChildrenListener(holder.item.parentId)
            else hideChildrenListener(holder.item.parentId)
        }

        holder.bind {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument, so counts such as 1 and 5 can get different wording.
            txtHasMoreChildren.text = if (holder.item.hasMore) holder.context.resources.getQuantityString(
                R.plurals.game_forecast_response, holder.item.countForShowInLoadMore, holder.item.countForShowInLoadMore
            )
            else hideText
        }
    }
}
