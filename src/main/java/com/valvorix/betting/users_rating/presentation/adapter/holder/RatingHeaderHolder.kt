/*
 * Holds the header row's root view; the binding is not kept, so nothing inside it is bound later.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemRatingHeaderBinding

class RatingHeaderHolder(binding: ItemRatingHeaderBinding) : RecyclerView.ViewHolder(binding.root)
