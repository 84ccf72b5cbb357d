/*
 * Shows a match that has not started in the favorites list by wrapping a PreMatchCardHolder around
 * the included match layout. The open-match, bet and favorite click listeners go straight to that
 * inner holder, and bind only forwards the model, so all per-match drawing happens there. The only
 * change made here is hiding the layout's bottom divider when the holder is created.
 */
package com.valvorix.betting.favorites.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemFavMatchCenterPreMatchBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.PreMatchCardHolder
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.utils.visible

class FavoritesMatchCardNotStartedHolder(
    binding: ItemFavMatchCenterPreMatchBinding,
    openMatchListener: (model: MatchStatModel) -> Unit,
    betClickListener: (model: NewOddsModel, isMatchCard: Boolean) -> Unit,
    favoriteClickListener: (id: String, name: String, flag: Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val innerHolder = PreMatchCardHolder(
        binding = binding.ltMatch,
        openMatchListener = openMatchListener,
        betClickListener = betClickListener,
        favoriteClickListener = favoriteClickListener
    )

    init {
        binding.ltMatch.vBottomDivider.visible(false)
    }

    fun bind(model: MatchStatModel) {
        innerHolder.bind(model = model)
    }
}
