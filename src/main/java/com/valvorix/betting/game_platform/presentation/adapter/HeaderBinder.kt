/*
 * Binds section header rows by mapping each item's GameHeaderType to one of three title strings.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemGamePlatformHeaderBinding
import com.valvorix.betting.game_platform.domain.model.GameHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderType

internal object HeaderBinder : Function1<AdapterDelegateViewBindingViewHolder<GameHeaderTitleModel, ItemGamePlatformHeaderBinding>, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GameHeaderTitleModel, ItemGamePlatformHeaderBinding>) {
        // Titles are read once per holder creation rather than on each bind; the bind block only
        // chooses among them.
        val rules = holder.getString(R.string.game_rules)
        val result = holder.getString(R.string.game_prizes)
        val forecasts = holder.getString(R.string.game_forecasts)

        holder.bind {
            // The when has no else branch, so adding a GameHeaderType value stops this from
            // compiling until that value is given a title.
            holder.binding.txtTitle.setText(
                when (holder.item.type) {
                    GameHeaderType.RULES -> rules
                    GameHeaderType.RESULT -> result
                    GameHeaderType.FORECASTS -> forecasts
                }
            )
        }
    }
}
