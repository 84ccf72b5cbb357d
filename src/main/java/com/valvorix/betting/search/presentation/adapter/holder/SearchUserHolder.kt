/*
 * Renders one user row of search results in a RecyclerView and reports taps through two callbacks.
 * The click listeners are set once in init and read the lateinit model, so bind must run before
 * any tap can arrive. bind stores the model, picks the row background from its isFirst/isLast
 * flags and fills the avatar, name, win rate, ROI and star. A star tap flips the model's favorite
 * flag in place, redraws the icon at once and then passes the new state to favoritesClickListener.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSearchUserBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible

class SearchUserHolder(
    private val binding: ItemSearchUserBinding,
    private val openProfileListener: (model: SearchProfileModel) -> Unit,
    private val favoritesClickListener: (id: String, type: UserFavoriteType, isFavorites: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both click listeners read this field, so a tap before the first bind throws
     * UninitializedPropertyAccessException; a recycled holder always sees the model from its
     * latest bind.
     */
    private lateinit var model: SearchProfileModel
    /**
     * The corner radius is converted from 8 dp once per holder and reused on every bind.
     */
    private val avatarRadius = binding.root.context.dip(8).toFloat()

    init {
        binding.root.setOnClickListener {
            openProfileListener(model)
        }
        binding.ivStarFavorites.setOnClickListener {
            // The icon and the model are updated before the callback, so a rebind of the same
            // model object keeps the toggled state; nothing here reverts it if the callback's work
            // fails.
            val isFavorite = !model.isItemFavorite
            setStarImage(isFavorite)
            model.isItemFavorite = isFavorite
            favoritesClickListener(model.id, UserFavoriteType.USER, isFavorite)
        }
    }

    fun bind(model: SearchProfileModel) {
        this.model = model
        with(binding) {
            root.background = ContextCompat.getDrawable(
                root.context,
                when {
                    // A row that is both first and last, the only item in its group, gets its own
                    // background; the checks run in order, so this case must stay ahead of the
                    // single-flag cases.
                    model.isFirst && model.isLast -> R.drawable.bg_user_rating
                    model.isFirst -> R.drawable.bg_first_place_rating
                    model.isLast -> R.drawable.bg_third_place_rating
                    else -> R.drawable.bg_first_second_place_rating
                }
            )
            vBottomDivider.visible(model.hasBottomDivider)
            ivAvatar.loadRoundedSquareLogo(model.avatar, R.drawable.ic_placeholder_user_contest, avatarRadius)
            txtName.text = model.name
            // The formatted text is passed through replaceCommaToDot before display; ROI below
            // gets the same treatment.
            val winRateString = txtWinRate.context.getString(R.string.win_rate_with_value, model.winRate)
            txtWinRate.text = winRateString.replaceCommaToDot()
            val roiString = txtRoi.context.getString(R.string.roi_with_value, model.roi)
            txtRoi.text = roiString.replaceCommaToDot()
            setStarImage(model.isItemFavorite)
        }
    }

    private fun setStarImage(isFavorite: Boolean) {
        val imageRes = if (isFavorite) R.drawable.ic_star_favorites_selected
        else R.drawable.ic_star_favorites_unselected
        binding.ivStarFavorites.setImageResource(imageRes)
    }

    private companion object
}
