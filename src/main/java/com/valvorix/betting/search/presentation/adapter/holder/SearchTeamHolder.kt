/*
 * Renders one team row of the search results, with a star that toggles the team as a favourite.
 * bind stores the model and then fills the row through data. The star listener is set once in init
 * and reads that stored model, so bind must come first.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSearchTeamTournamentBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible

class SearchTeamHolder(
    private val binding: ItemSearchTeamTournamentBinding,
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: SearchTeamModel

    init {
        binding.ivStarFavorites.setOnClickListener {
            val isFavorite = !model.isItemFavorite
            // The star is redrawn and the stored flag flipped before the callback gets the id, the
            // TEAM type and the new value.
            setStarImage(isFavorite)
            model.isItemFavorite = isFavorite
            favoritesClickListener(model.id, UserFavoriteType.TEAM, isFavorite)
        }
    }

    fun bind(model: SearchTeamModel) {
        this.model = model
        binding.data()
    }

    private fun ItemSearchTeamTournamentBinding.data() {
        // Background follows the row's place in its group. A lone row has both flags set and gets
        // bg_user_rating. The first row gets the first-place drawable, the last row the
        // third-place one, and every other row the first-second drawable.
        root.background = if (model.isFirst && model.isLast) {
            ContextCompat.getDrawable(root.context, R.drawable.bg_user_rating)
        } else if (model.isFirst) {
            ContextCompat.getDrawable(root.context, R.drawable.bg_first_place_rating)
        } else if (model.isLast) {
            ContextCompat.getDrawable(root.context, R.drawable.bg_third_place_rating)
        } else {
            ContextCompat.getDrawable(root.context, R.drawable.bg_first_second_place_rating)
        }
        vBottomDivider.visible(model.hasBottomDivider)
        ivAvatar.loadCircleLogo(model.logo, R.drawable.ic_team_placeholder)
        txtName.text = model.name
        setStarImage(model.isItemFavorite)
    }

    private fun setStarImage(isItemFavorite: Boolean) {
        binding.ivStarFavorites.setImageResource(
            if (isItemFavorite) {
                R.drawable.ic_star_favorites_selected
            } else {
                R.drawable.ic_star_favorites_unselected
            }
        )
    }
}
