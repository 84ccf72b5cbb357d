/*
 * Holder for the not-authorized row; tapping its button calls loginListener, and nothing else is
 * bound or stored.
 */
package com.valvorix.betting.forecasts.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemNotAuthBinding

class NotAuthHolder(
        binding: ItemNotAuthBinding,
        loginListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.fbNotAuthRetry.setOnClickListener { loginListener() }
    }
}
