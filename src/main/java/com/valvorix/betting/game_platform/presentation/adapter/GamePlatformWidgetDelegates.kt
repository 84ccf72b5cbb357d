/*
 * Builds three adapter delegates for a list of DisplayableItem, each claiming items by type and
 * inflating its own view binding: a game row, a header with a logo, and a header title with a
 * disclaimer icon. Callers pass in listeners, so playing a game, showing a header and opening the
 * disclaimer are handled outside this object.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemGamePlatformWidgetBinding
import com.valvorix.betting.databinding.ItemGamePlatformWidgetHeaderBinding
import com.valvorix.betting.databinding.ItemGamePlatformWidgetHeaderTitleBinding
import com.valvorix.betting.game_platform.domain.model.GameWidgetHeaderModel
import com.valvorix.betting.game_platform.domain.model.GameWidgetHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.visible

object GamePlatformWidgetDelegates {

    fun widgetItem(
        openGameListener: (GameWidgetModel) -> Unit
    ) = adapterDelegateViewBinding<GameWidgetModel, DisplayableItem, ItemGamePlatformWidgetBinding>(
        { inflater, root -> ItemGamePlatformWidgetBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is GameWidgetModel }
    ) {

        // Resolved once per view holder and reused on every bind.
        val lastPlaceGameBg = getDrawable(R.drawable.bg_game_widget_bottom_bg)
        val nonLastPlaceGameBgColor = getColor(R.color.clPariMatch)
        val lastPlaceBottomMargin = dip(context, 32)

        // Set once when the holder is created, but reads item at click time, so it reports
        // whichever model is bound then.
        binding.btnPlayGame.setOnClickListener {
            openGameListener.invoke(item)
        }

        bind {
            val lastPlaceGame = item.lastPlaceGame
            binding.txtGameName.text = item.name
            binding.txtGamePrize.text = item.prize
            // The divider is hidden only under the last game.
            binding.vBottomDivider.visible(!lastPlaceGame, false)
            binding.clRoot.apply {
                // Both branches set background and margin because holders are recycled: a holder
                // first bound as the last row and then rebound to a middle row would otherwise
                // keep its 32dp bottom margin.
                if (lastPlaceGame) {
                    background = lastPlaceGameBg
                    setMargins(bottom = lastPlaceBottomMargin)
                } else {
                    setBackgroundColor(nonLastPlaceGameBgColor)
                    setMargins(bottom = 0)
                }
            }
        }
    }

    fun widgetHeader(showListener: (itemPosition: Int) -> Unit) = adapterDelegateViewBinding<GameWidgetHeaderModel, DisplayableItem, ItemGamePlatformWidgetHeaderBinding>(
        { inflater, root -> ItemGamePlatformWidgetHeaderBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is GameWidgetHeaderModel },
    ) {

        // Fires on every attach, so scrolling the header out and back reports its position again.
        onViewAttachedToWindow {
            showListener.invoke(absoluteAdapterPosition)
        }

        bind {
            binding.imgLogo.loadLogo(item.logoUrl)
        }
    }

    fun widgetHeaderTitle(
        clickGameDisclaimerListener: () -> Unit
    ) = adapterDelegateViewBinding<GameWidgetHeaderTitleModel, DisplayableItem, ItemGamePlatformWidgetHeaderTitleBinding>(
        { inflater, root -> ItemGamePlatformWidgetHeaderTitleBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is GameWidgetHeaderTitleModel }
    ) {
        // The popup is anchored to the icon and shows the disclaimer of the currently bound item
        // before the caller is notified.
        binding.imgDisclaimer.setOnClickListener {
            binding.imgDisclaimer.createDropDownPopupWindow(item.disclaimer)
            clickGameDisclaimerListener.invoke()
        }
    }
}
