package com.valvorix.betting.match.presentation.adapter.holders.event

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemEventInfoBinding
import com.valvorix.betting.model.MatchEventModel

/**
 * An "info" event of the match timeline, a line of text such as the start of a half.
 */
class InfoHolder(private val binding: ItemEventInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: MatchEventModel) {
        binding.txtInfo.text = model.description
    }
}
