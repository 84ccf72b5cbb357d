/*
 * A displayable header item that carries only a logo url, which serves as both its item id and its
 * sole equality key.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class GameWidgetHeaderModel(val logoUrl: String) : DisplayableNotUpdatableItem() {

    override fun getItemId(): String =
        logoUrl

    /**
     * Two headers with the same logoUrl are equal, which matches the hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameWidgetHeaderModel) return false

        if (logoUrl != other.logoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return logoUrl.hashCode()
    }

    override fun toString(): String {
        return "GameWidgetHeaderModel(logoUrl=$logoUrl)"
    }
}
