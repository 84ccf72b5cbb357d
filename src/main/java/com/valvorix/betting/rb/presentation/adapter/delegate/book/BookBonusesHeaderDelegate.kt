/*
 * Builds a list adapter delegate for the bonuses header row. Each view holder gets its see-all
 * click wired once, and each bind shows the item's bonus count.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookBonusesHeaderBinding
import com.valvorix.betting.rb.domain.model.BookBonusHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookBonusesHeaderDelegate {
    fun bookBonusesHeaderDelegate(
        seeAllListener: () -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookBonusHeaderModel, DisplayableItem, ItemBookBonusesHeaderBinding>(
            { inflater, root -> ItemBookBonusesHeaderBinding.inflate(inflater, root, false) }
        ) {
            // This is set in the setup block, which runs once per created view holder rather than
            // on every bind, so recycled rows keep this callback.
            binding.txtSeeAll.setOnClickListener {
                seeAllListener()
            }
            bind {
                // The integer count is shown as plain text, so a count of 3 displays "3".
                binding.txtBonusesCount.text = item.bonusesCount.toString()
            }
        }
}
