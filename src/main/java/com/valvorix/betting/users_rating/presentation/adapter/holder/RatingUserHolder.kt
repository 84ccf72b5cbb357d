/*
 * Shows one ranked user as a RecyclerView row, filling its views through
 * UserRatingsHolderFunctions. Click listeners are set once in init and read the stored model, so
 * each click acts on whichever model was last bound. The favorites icon is shown and wired only
 * when a favorites listener was supplied.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemRatingUserBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class RatingUserHolder(
    private val binding: ItemRatingUserBinding,
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    private val context get() = binding.root.context

    /**
     * Widths for the form strip when it shows one to five bets: 3, 9, 15, 21 and 27 dp, growing by
     * 6 dp per bet. They are converted once per holder and passed to bindBets.
     */
    private val oneBetWidth = context.dip(3)
    private val twoBetWidth = context.dip(9)
    private val threeBetWidth = context.dip(15)
    private val fourBetWidth = context.dip(21)
    private val fiveBetWidth = context.dip(27)

    /**
     * bind must run before any click, because reading an unset lateinit property throws.
     */
    private lateinit var model: UserRatingModel

    init {
        binding.root.setOnClickListener {
            openProfileClickListener.invoke(model.user)
        }
        // The icon's visibility is decided once here, since the listener never changes for this
        // holder.
        val isNeedToShowFavorites = addToFavoritesClickListener != null
        binding.imgFavoritesStatus.visible(isNeedToShowFavorites)
        if (isNeedToShowFavorites) {
            binding.imgFavoritesStatus.setOnClickListener {
                addToFavoritesClickListener?.invoke(model)
            }
        }
    }

    fun bind(model: UserRatingModel) {
        this.model = model
        with(binding) {
            // The place column shows the model's rank as plain text.
            UserRatingsHolderFunctions.bindInfo(
                txtPlace, ivAvatar, txtName, txtBetsCount, txtWinRate, txtRoi, model, model.rank.toString()
            )
            UserRatingsHolderFunctions.bindBets(
                vBetResults, model, oneBetWidth, twoBetWidth, threeBetWidth, fourBetWidth, fiveBetWidth
            )

            // The icon image is refreshed only when the icon is in use.
            if (addToFavoritesClickListener != null) {
                UserRatingsHolderFunctions.bindFavorite(imgFavoritesStatus, model.userInFavorites)
            }
        }
    }
}
