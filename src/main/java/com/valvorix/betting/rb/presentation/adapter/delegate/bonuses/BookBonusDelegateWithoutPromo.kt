/*
 * Builds a RecyclerView adapter delegate that draws BookBonusModel items whose promo code is
 * empty, plus the helpers it binds with. The view holder inflates its binding and sets click
 * handlers once. Each bind then fills the name, the descriptions, the expand link and the button
 * tint through bindBonusData, and the value text through bindBonusSpecific. The item's expanded
 * flag is the shared state: the expand click flips it and bind reads it back, so a recycled row
 * shows the state its item was left in.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.bonuses

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookBonusWithoutPromoBinding
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.formatNumberSpaceSeparator
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.visible

object BookBonusDelegateWithoutPromo {

    fun bookBonusDelegate(
        getBonusListener: (item: BookBonusModel) -> Unit,
        expandListener: (item: BookBonusModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookBonusModel, DisplayableItem, ItemBookBonusWithoutPromoBinding>(
            viewBinding = { layoutInflater, root ->
                ItemBookBonusWithoutPromoBinding.inflate(layoutInflater, root, false)
            },
            // Handles only bonuses that come without a promo code
            on = { item, _, _ -> item is BookBonusModel && item.promoCode.isEmpty() }
        ) {

            // These strings are read once per view holder, not on every bind.
            val hideText = getString(R.string.hide)
            val expandText = getString(R.string.book_bonus_more)

            // Listeners are set once but read `item` when clicked, so they act on whichever item
            // is bound at that moment.
            binding.vGetBonusClickArea.setOnClickListener { getBonusListener(item) }
            binding.txtExpand.setOnClickListener {
                expandListener(item)
                // The new state comes from the description view's current visibility, which bind
                // keeps equal to item.expanded.
                val visible = !binding.txtBonusDescription.isVisible
                binding.txtBonusDescription.visible(visible)
                binding.txtExpand.text = if (visible) hideText else expandText
                // Saved on the model so that rebinding after a scroll restores the same expanded
                // or collapsed state.
                item.expanded = visible
            }

            bind {
               with(binding) {
                   bindBonusData(bookBonusModel = item,
                   collapsedText = hideText,
                       expandedText = expandText,
                       txtBonusName = txtBonusName,
                       txtBonusDescriptionShort = txtBonusDescriptionShort,
                       txtExpand = txtExpand,
                       txtBonusDescription = txtBonusDescription,
                       txtGetBonus = txtGetBonus)

                   bindBonusSpecific(
                       bookBonusModel = item,
                       percent = "%",
                       txtBonusValue = txtBonusValue
                   )

               }
            }
        }

    fun bindBonusSpecific(bookBonusModel: BookBonusModel, percent: String, txtBonusValue: TextView) {

        // Special bonuses hide the value view and clear its text, while money and percent bonuses
        // show it.
        val bonusIsSpecial = bookBonusModel is BookBonusModel.SpecialBonus
        txtBonusValue.visible(!bonusIsSpecial)

        // For example, a PercentBonus with percent 15 and percent "%" shows "15 %".
        when (bookBonusModel) {

            is BookBonusModel.MoneyBonus -> { txtBonusValue.text = createMoneyValue(bookBonusModel) }

            is BookBonusModel.PercentBonus -> { txtBonusValue.text = "${bookBonusModel.percent} $percent" }

            else -> { if (bonusIsSpecial) txtBonusValue.text = "" }
        }
    }

    /**
     * currencyBeforeAmount decides which part comes first, and the two parts are joined by one
     * space.
     */
    fun createMoneyValue(bookBonusModel: BookBonusModel.MoneyBonus) = let {
        val (first, second) = with(bookBonusModel) {
            if (this.currencyBeforeAmount) {
                currency to amount.toLong().formatNumberSpaceSeparator()
            } else {
                amount.toLong().formatNumberSpaceSeparator() to currency
            }
        }
        "$first $second"
    }

    fun bindBonusData(
        bookBonusModel: BookBonusModel,
        collapsedText: String,
        expandedText: String,
        txtBonusName: TextView,
        txtBonusDescriptionShort: TextView,
        txtExpand: TextView,
        txtBonusDescription: TextView,
        txtGetBonus: TextView
    ) {
          with(bookBonusModel) {
                txtBonusName.text = name
                txtBonusDescriptionShort.text = descriptionShort
                // The expand link appears only when there is a full description to reveal.
                txtExpand.visible(description.isNotEmpty())
                txtExpand.text = if (expanded) collapsedText else expandedText
                txtBonusDescription.visible(expanded)
                txtBonusDescription.text = description
                // SRC_ATOP paints the model's color over the background's opaque pixels, so the
                // button keeps its shape but takes the bonus color.
                txtGetBonus.background.setColorFilter(
                    PorterDuffColorFilter(color.getColorFromCode(), PorterDuff.Mode.SRC_ATOP)
                )
            }
    }
}
