/*
 * Shows one favorite team with its name and a round logo, falling back to a team placeholder. It
 * reports taps on the remove icon with the team and its adapter position.
 */
package com.valvorix.betting.favorites.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemFavoriteListBinding
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.utils.loadCircleLogo

class TeamFavoritesCardHolder(
    private val binding: ItemFavoriteListBinding,
    private val onRemoveTeamClickListener: (model: TeamModel, pos: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: TeamModel

    init {
        // The click reads model when tapped, so bind must run before any tap. adapterPosition can
        // be RecyclerView.NO_POSITION while the item is being removed.
        binding.imgRemove.setOnClickListener {
            onRemoveTeamClickListener.invoke(model, adapterPosition)
        }
    }

    fun bind(model: TeamModel) {
        this.model = model
        binding.txtName.text = model.name
        binding.imgCover.loadCircleLogo(
            logoPath = model.logo,
            placeholderResId = R.drawable.ic_team_placeholder
        )
    }
}
