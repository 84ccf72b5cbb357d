/*
 * Keeps a favorite toggle button in step with a MatchFavoriteItem. bind stores the item and shows
 * its flag, and each click reports the flipped value. bind must run before any click, because the
 * model is lateinit.
 */
package com.valvorix.betting.mc.holders.button

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemMatchCardFavoriteBinding
import com.valvorix.betting.mc.item.MatchFavoriteItem

class FavoriteMatchButtonHolder(
    private val binding: ItemMatchCardFavoriteBinding,
    private val favoriteClickListener: (isFavorite: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: MatchFavoriteItem

    init {
        binding.btnFavorite.setOnClickListener {
            val beforeClickFavorite = model.isFavorite
            // The listener receives the new value before the model and button change, so during
            // the callback the item still holds the old state.
            favoriteClickListener(!beforeClickFavorite)
            model.isFavorite = !beforeClickFavorite
            binding.btnFavorite.isActivated = !beforeClickFavorite
        }
    }

    fun bind(model: MatchFavoriteItem) {
        this.model = model
        binding.btnFavorite.isActivated = model.isFavorite
    }
}
