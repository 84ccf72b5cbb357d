/*
 * Header row for the favorite matches group that shows the match count and collapses or expands
 * the group on tap. bind stores the model and sets the arrow angle without animation. A click
 * flips model.hide, animates the arrow, then reports the new state with the model's parent ids.
 */
package com.valvorix.betting.mc.holders.header

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMcFavoritesHeaderBinding
import com.valvorix.betting.mc.model.FavoriteMatchListModel
import com.valvorix.betting.utils.rotateView

class FavoriteMatchesHeaderHolder(
    private val binding: ItemMcFavoritesHeaderBinding,
    private val hideClickListener: (hide: Boolean, parentId: String, parentSportsId: String, isUpcoming: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: FavoriteMatchListModel

    init {
        binding.ltContainer.setOnClickListener {
            val beforeClickHide = model.hide
            model.hide = !model.hide

            // These angles mirror bind: 180 means hidden, and 0 or the equivalent 360 means shown.
            if (beforeClickHide)
                binding.imgArrow.rotateView(180f, 360f)
            else
                binding.imgArrow.rotateView(0f, 180f)

            // The last argument is always false for this header, while the tournament header
            // passes model.isUpcoming.
            hideClickListener(
                !beforeClickHide,
                model.parentId,
                model.parentSportsId,
                false
            )
        }
    }

    fun bind(model: FavoriteMatchListModel) {
        this.model = model
        binding.txtFavorites.text = binding.ltContainer.context.getString(R.string.match_card_favorites_header, model.matches.size)
        binding.imgArrow.rotation = if (model.hide) 180F else 0F
    }

}
