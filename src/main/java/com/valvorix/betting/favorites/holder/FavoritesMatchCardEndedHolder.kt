/*
 * Shows a finished match in the favorites list by handing binding and the open-match click to a
 * MatchEndedCardHolder built on the included match layout, with its bottom divider hidden.
 */
package com.valvorix.betting.favorites.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemFavMatchCenterMatchEndedBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.MatchEndedCardHolder
import com.valvorix.betting.utils.visible

class FavoritesMatchCardEndedHolder(
    binding: ItemFavMatchCenterMatchEndedBinding,
    openMatchListener: (model: MatchStatModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per view holder, so every later bind reuses the same inner holder and listener.
     */
    private val innerHolder = MatchEndedCardHolder(
        binding = binding.ltMatch,
        openMatchListener = openMatchListener
    )

    init {
        binding.ltMatch.vBottomDivider.visible(false)
    }

    fun bind(model: MatchStatModel) {
        innerHolder.bind(model = model)
    }
}
