/*
 * Shows an error row whose retry button calls the supplied callback. The withMargin flag is read
 * once, in the constructor, so a holder's margins stay the same however often it is rebound.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemBlogContentNetworkErrorBinding
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.setMargins

class BlogContentNetworkErrorHolder(
    private val binding: ItemBlogContentNetworkErrorBinding,
    val withMargin: Boolean,
    retryListener: () -> (Unit)
) : RecyclerView.ViewHolder(binding.root) {

    private companion object {}

    init {
        binding.fabEmptyRetry.setOnClickListener { retryListener.invoke() }
        // If the text's layout params carry no margins, both horizontal values fall back to 0
        // instead of failing.
        if (withMargin) {
            // Keeps the current horizontal margins and sets the third margin to 16dp
            binding.txtError.setMargins(
                (binding.txtError.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (binding.txtError.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                binding.txtError.dip(16)
            )
        }
    }
}
