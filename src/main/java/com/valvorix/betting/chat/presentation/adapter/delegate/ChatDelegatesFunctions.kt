/*
 * Shared helpers for chat rows that colour the chat image, toggle the self-chat icon and load team
 * logos.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate

import android.widget.ImageView

import androidx.annotation.ColorInt

import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.setColor
import com.valvorix.betting.utils.visible

object ChatDelegatesFunctions {

    /**
     * The caller resolves the four colours and passes them in, so this function needs no Context.
     */
    fun bindChatImages(
        @ColorInt blueColor: Int,
        @ColorInt greenColor: Int,
        @ColorInt orangeColor: Int,
        @ColorInt redColor: Int,
        imgChatMainImage: ImageView,
        imgSelfChatIcon: ImageView,
        chatType: ChatType,
        chatColor: ChatColor
    ) {
        // This `when` is an expression with no else branch, so adding a ChatColor constant stops
        // compilation until a colour is mapped here.
        val mainColor = when (chatColor) {
            ChatColor.BLUE -> blueColor
            ChatColor.GREEN -> greenColor
            ChatColor.ORANGE -> orangeColor
            ChatColor.RED -> redColor
        }

        // The self icon is shown only for SELF_CUSTOM chats and hidden for every other type.
        imgSelfChatIcon.visible(chatType == ChatType.SELF_CUSTOM)
        imgChatMainImage.setColor(mainColor)
    }

    /**
     * A null or failed logo URL falls back to the match-chat team placeholder drawable.
     */
    fun loadTeamLogo(imageView: ImageView, logoUrl: String?) {
        imageView.loadCircleLogo(logoUrl, R.drawable.ic_team_match_chat_place_holder)
    }

}
