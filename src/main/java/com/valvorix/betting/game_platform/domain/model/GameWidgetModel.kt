/*
 * A displayable item describing one game widget: its id, name, prize, logo, disclaimer, book url
 * and the lastPlaceGame flag. Item identity rests on id alone, while equals, hashCode and toString
 * cover every field.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class GameWidgetModel(
    val id: String,
    val name: String,
    val prize: String,
    val logoUrl: String,
    val disclaimer: String,
    val bookUrl: String,
    val lastPlaceGame: Boolean
) : DisplayableItem() {

    /**
     * Only id forms the item id, so a widget whose prize or text changes keeps the same id but is
     * no longer equal to its old value.
     */
    override fun getItemId(): String =
        id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameWidgetModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (prize != other.prize) return false
        if (logoUrl != other.logoUrl) return false
        if (disclaimer != other.disclaimer) return false
        if (bookUrl != other.bookUrl) return false
        if (lastPlaceGame != other.lastPlaceGame) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using multiplier 31; lastPlaceGame adds 1 when
     * true and 0 when false.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + disclaimer.hashCode()
        result = 31 * result + bookUrl.hashCode()
        result = 31 * result + if (lastPlaceGame) 1 else 0
        return result
    }

    override fun toString(): String {
        return "GameWidgetModel(id=$id, name=$name, prize=$prize, logoUrl=$logoUrl, disclaimer=$disclaimer, bookUrl=$bookUrl, lastPlaceGame=$lastPlaceGame)"
    }
}
