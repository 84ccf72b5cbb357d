/*
 * Fills a standalone user rating card from a binding, outside any RecyclerView. It uses the same
 * info and bet bar helpers as the list rows, but has no favorites, divider or click handling. The
 * place text is formatted locally so that missing ranks and ranks above 999 are handled.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemRatingUserBinding
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.dip

class RatingUserCard(
    private val binding: ItemRatingUserBinding
) {

    /**
     * Same widths as the list rows: 3 to 27 in steps of 6.
     */
    private val oneBetWidth = binding.root.dip(3)
    private val twoBetWidth = binding.root.dip(9)
    private val threeBetWidth = binding.root.dip(15)
    private val fourBetWidth = binding.root.dip(21)
    private val fiveBetWidth = binding.root.dip(27)

    fun bind(model: UserRatingModel) {
        with(UserRatingsHolderFunctions) {
            bindInfo(
                txtPlace = binding.txtPlace,
                ivAvatar = binding.ivAvatar,
                txtName = binding.txtName,
                txtBetsCount = binding.txtBetsCount,
                txtWinRate = binding.txtWinRate,
                txtRoi = binding.txtRoi,
                model = model,
                txtPlaceValue = processUserPlace(model.rank)
            )
            bindBets(
                vBetResults = binding.vBetResults,
                model = model,
                oneBetWidth = oneBetWidth,
                twoBetWidth = twoBetWidth,
                threeBetWidth = threeBetWidth,
                fourBetWidth = fourBetWidth,
                fiveBetWidth = fiveBetWidth
            )
        }
    }

    /**
     * Null gives "-". Ranks above 999 go into a resource string as whole thousands by integer
     * division, so 2500 becomes 2 and 1999 becomes 1. Ranks up to 999 print as they are.
     */
    private fun processUserPlace(rank: Int?): String =
        when {
            rank == null -> "-"
            rank > 999 -> {
                binding.root.context.getString(R.string.rating_place_more_than_thousand, rank / 1000)
            }
            else -> rank.toString()
        }

    companion object
}
