/*
 * A displayable header item built from one disclaimer string; that text is its item id, its
 * equality key and its hash source.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class GameWidgetHeaderTitleModel(val disclaimer: String) : DisplayableNotUpdatableItem() {

    /**
     * Two headers with identical disclaimer text therefore share an item id.
     */
    override fun getItemId(): String =
        disclaimer

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameWidgetHeaderTitleModel) return false

        if (disclaimer != other.disclaimer) return false

        return true
    }

    override fun hashCode(): Int {
        return disclaimer.hashCode()
    }

    override fun toString(): String {
        return "GameWidgetHeaderTitleModel(disclaimer=$disclaimer)"
    }
}
