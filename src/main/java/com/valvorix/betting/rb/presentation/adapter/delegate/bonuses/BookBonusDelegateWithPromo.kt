/*
 * Builds a list adapter delegate that renders bonus items with a non-empty promo code. Click
 * listeners are attached once per view holder and act on whichever item is currently bound. The
 * bind block resets the copy-confirmation fade and fills the views through helpers shared with the
 * delegate for bonuses without a promo. The expand toggle changes the view directly and records
 * the new state on the item.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.bonuses

import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookBonusWithPromoBinding
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.visible

object BookBonusDelegateWithPromo {

  fun bookBonusDelegate(
      getBonusListener: (BookBonusModel) -> Unit,
      expandListener: (BookBonusModel) -> Unit,
      promoListener: (BookBonusModel) -> Unit
  ): AdapterDelegate<List<DisplayableItem>> =
      adapterDelegateViewBinding<BookBonusModel, DisplayableItem,
          ItemBookBonusWithPromoBinding>(
          { inflater, parent ->
            ItemBookBonusWithPromoBinding.inflate(inflater, parent, false)
          },
          // Only bonuses that carry a promo code are shown by this delegate
          { item, _, _ -> item is BookBonusModel && item.promoCode.isNotEmpty() }) {
            // Both labels are resolved once per view holder and reused by the expand click handler
            // and the bind block.
            val expandString = getString(R.string.book_bonus_more)
            val hideString = getString(R.string.hide)
            val currentBinding = binding
            currentBinding.vGetBonusClickArea.setOnClickListener {
              getBonusListener.invoke(item)
            }
            currentBinding.include.ltPromoContainer.setOnClickListener {
              with(currentBinding.txtCopyPromoResult) {
                // Clearing any running fade first means a repeated tap restarts the timing: the
                // confirmation shows at full opacity, waits 2000 ms, then fades to zero over 1000
                // ms.
                clearAnimation()
                text = context.getString(R.string.success_copy_promo, item.promoCode)
                alpha = 1.0f
                animate().apply {
                  interpolator = LinearInterpolator()
                  duration = 1000
                  alpha(0.0f)
                  startDelay = 2000
                  start()
                }
              }
              promoListener.invoke(item)
            }
            currentBinding.txtExpand.setOnClickListener {
              expandListener.invoke(item)
              // The new state is the inverse of the current visibility, so a visible description
              // gets hidden and the label switches back to the expand text.
              val expanded = !currentBinding.txtBonusDescription.isVisible
              currentBinding.txtBonusDescription.visible(expanded)
              currentBinding.txtExpand.text =
                  if (!expanded) expandString
                  else hideString
              item.expanded = expanded
            }
            bind {
              // Holders are recycled, so a fade still running from a previously bound item is
              // stopped and the confirmation starts hidden.
              binding.txtCopyPromoResult.clearAnimation()
              binding.txtCopyPromoResult.alpha = 0.0f
              BookBonusDelegateWithoutPromo.bindBonusData(
                  item,
                  hideString,
                  expandString,
                  binding.txtBonusName,
                  binding.txtBonusDescriptionShort,
                  binding.txtExpand,
                  binding.txtBonusDescription,
                  binding.txtGetBonus,
              )
              BookBonusDelegateWithoutPromo.bindBonusSpecific(item, "%", binding.txtBonusValue)
              binding.include.txtPromoCode.text = item.promoCode
            }
            onViewDetachedFromWindow { binding.txtBonusDescription.clearAnimation() }
          }
}
