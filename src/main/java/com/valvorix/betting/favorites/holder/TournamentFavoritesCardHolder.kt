/*
 * Shows one favorite tournament with its name and a round logo, falling back to a trophy
 * placeholder. It reports taps on the remove icon with the tournament and its adapter position.
 */
package com.valvorix.betting.favorites.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemFavoriteListBinding
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.utils.loadCircleLogo

class TournamentFavoritesCardHolder(
    private val binding: ItemFavoriteListBinding,
    private val onRemoveTourClickListener: (model: NewTournamentModel, pos: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: NewTournamentModel

    init {
        // The click reads the last bound model, so a tap before bind throws
        // UninitializedPropertyAccessException. adapterPosition can be RecyclerView.NO_POSITION
        // while the item is being removed.
        binding.imgRemove.setOnClickListener {
            onRemoveTourClickListener.invoke(model, adapterPosition)
        }
    }

    fun bind(model: NewTournamentModel) {
        this.model = model
        binding.apply {
            txtName.text = model.name
            imgCover.loadCircleLogo(
                logoPath = model.logo,
                placeholderResId = R.drawable.ic_placeholder_trophy
            )
        }
    }
}
