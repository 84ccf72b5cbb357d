/*
 * Styles a placeholder row by its adapter position rather than by data. Positions 1 to 3 get the
 * first, second and third place backgrounds that the top rows use, and any other position gets
 * none.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemRatingProgressBinding
import com.valvorix.betting.utils.visible

class RatingProgressHolder(private val binding: ItemRatingProgressBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        with(binding) {
            val context = root.context
            root.background = when (adapterPosition) {
                1 -> ContextCompat.getDrawable(context, R.drawable.bg_first_place_rating)
                2 -> ContextCompat.getDrawable(context, R.drawable.bg_first_second_place_rating)
                3 -> ContextCompat.getDrawable(context, R.drawable.bg_third_place_rating)
                else -> null
            }
            // The divider is hidden at positions 3 and 8 and shown everywhere else.
            vDivider.visible(adapterPosition != 3 && adapterPosition != 8)
        }
    }

    companion object
}
