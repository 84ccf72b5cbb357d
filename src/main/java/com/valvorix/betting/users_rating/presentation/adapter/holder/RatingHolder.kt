/*
 * Shows one user's rating row in a RecyclerView list and passes row taps and favorite taps to the
 * callbacks given at construction. The constructor wires the click handlers once. bind stores the
 * current model and fills the views through UserRatingsHolderFunctions, which does the text,
 * avatar, bet bar and favorite-icon work. The handlers read the stored model at tap time, so a
 * recycled holder reports the model from its latest bind.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemRatingBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class RatingHolder(
    private val binding: ItemRatingBinding,
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind. A tap handled before the first bind would throw, because both click handlers
     * read this field.
     */
    private lateinit var model: UserRatingModel

    /**
     * Bet widths are resolved once per holder, going from 3 to 27 in steps of 6. They are passed
     * unchanged to bindBets on every bind.
     */
    private val oneBetWidth = binding.root.dip(3)
    private val twoBetWidth = binding.root.dip(9)
    private val threeBetWidth = binding.root.dip(15)
    private val fourBetWidth = binding.root.dip(21)
    private val fiveBetWidth = binding.root.dip(27)

    init {
        binding.root.setOnClickListener { openProfileClickListener.invoke(model.user) }
        // A null favorites callback hides the icon for the holder's whole life, and bind then also
        // skips bindFavorite.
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
            // Only rank 100 hides the divider.
            vDivider.visible(model.rank != 100)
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
