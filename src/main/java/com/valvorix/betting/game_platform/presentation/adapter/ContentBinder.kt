/*
 * Sets up a content row once per view holder: an expand listener writes each new expanded state
 * back onto the bound item, and a bind block, run on every rebind, shows the description text and
 * restores its expanded or collapsed state from that same item.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.databinding.ItemGamePlatformContentBinding
import com.valvorix.betting.game_platform.domain.model.GameContentModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.ui.ExpandListener
import com.valvorix.betting.utils.visible

internal class ContentBinder(
    private val expandableClickListener: (GameHeaderType) -> Unit
) : Function1<AdapterDelegateViewBindingViewHolder<GameContentModel, ItemGamePlatformContentBinding>, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GameContentModel, ItemGamePlatformContentBinding>) {
        holder.binding.txtDescription.setOnExpandClickListener(object : ExpandListener() {
            override fun onExpand(expanded: Boolean) {
                // Keeping the state on the model lets a recycled holder restore it in the bind
                // block; only expanding, not collapsing, notifies the outer listener with the
                // item's type.
                holder.item.expanded = expanded
                if (expanded) expandableClickListener(holder.item.type)
            }
        })

        holder.bind {
            holder.binding.txtDescription.apply {
                visible(true)
                text = holder.item.content
                // The choice follows the stored flag, so a row scrolled away while expanded comes
                // back expanded.
                if (holder.item.expanded) expandTextInit() else collapseTextInit()
            }
        }
    }
}
