/*
 * Shows a podium-style rating row for a user, with a background picked by rank, and passes row and
 * favorite taps to the constructor callbacks. Click handlers are wired once at construction and
 * read the model stored by the latest bind, so bind must run before any tap. Text, avatar, bet bar
 * and favorite icon are filled through UserRatingsHolderFunctions. The favorite icon and its
 * binding exist only when a favorites callback is given.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemRatingTopBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class RatingTopHolder(
    private val binding: ItemRatingTopBinding,
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both click handlers read this field, so bind must set it first.
     */
    private lateinit var model: UserRatingModel

    /**
     * Resolved once per holder, from 3 to 27 in steps of 6, and passed to bindBets on each bind.
     */
    private val oneBetWidth = binding.root.dip(3)
    private val twoBetWidth = binding.root.dip(9)
    private val threeBetWidth = binding.root.dip(15)
    private val fourBetWidth = binding.root.dip(21)
    private val fiveBetWidth = binding.root.dip(27)

    init {
        binding.root.setOnClickListener { openProfileClickListener.invoke(model.user) }
        val isFavoriteEnabled = addToFavoritesClickListener != null
        with(binding) {
            imgFavoritesStatus.visible(isFavoriteEnabled)
            if (isFavoriteEnabled) {
                imgFavoritesStatus.setOnClickListener { addToFavoritesClickListener?.invoke(model) }
            }
        }
    }

    fun bind(model: UserRatingModel) {
        this.model = model
        with(binding) {
            // Ranks 1, 2 and 3 get their place backgrounds. Any other rank, null included, passes
            // 0, which clears a background left over from a recycled top row.
            root.setBackgroundResource(
                when (model.rank) {
                    1 -> R.drawable.bg_first_place_rating
                    2 -> R.drawable.bg_first_second_place_rating
                    3 -> R.drawable.bg_third_place_rating
                    else -> 0
                }
            )
            // Elvis binds tighter than in, so this reads as (rank ?: 0) in 1..2. Ranks 1 and 2
            // show the divider, while rank 3 and a null rank hide it.
            vDivider.visible((model.rank ?: 0 in 1..2))
            with(UserRatingsHolderFunctions) {
                bindInfo(
                    txtPlace = txtPlace,
                    ivAvatar = ivAvatar,
                    txtName = txtName,
                    txtBetsCount = txtBetsCount,
                    txtWinRate = txtWinRate,
                    txtRoi = txtRoi,
                    model = model,
                    txtPlaceValue = model.rank.toString()
                )
                bindBets(
                    vBetResults = vBetResults,
                    model = model,
                    oneBetWidth = oneBetWidth,
                    twoBetWidth = twoBetWidth,
                    threeBetWidth = threeBetWidth,
                    fourBetWidth = fourBetWidth,
                    fiveBetWidth = fiveBetWidth
                )
                if (addToFavoritesClickListener != null) {
                    bindFavorite(
                        imgFavoritesStatus = imgFavoritesStatus,
                        isInFavorites = model.userInFavorites
                    )
                }
            }
        }
    }

    companion object
}
