/*
 * A paragraph content element holding child content items, a private font type and text settings.
 * Equality and hash cover all three, so whole trees of nested content compare by value.
 */
package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.settings.text.BookRatingsTextFontSettings
import com.valvorix.betting.rb.domain.model.sb.settings.text.TextFontType

class ParagraphModel(
    items: List<SbContentItem>,
    private val fontType: TextFontType = TextFontType.ROBOTO_REGULAR,
    val textSettings: BookRatingsTextFontSettings
) : SbContentItem {

    /**
     * This exposes the same list reference the constructor received, not a copy, so changes made
     * later through a mutable list show here.
     */
    val items: List<SbContentItem> = items

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ParagraphModel -> false
            // Children compare through their own equals, so nested paragraphs or lists are
            // compared recursively.
            items != other.items -> false
            fontType != other.fontType -> false
            textSettings != other.textSettings -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + fontType.hashCode()
        result = 31 * result + textSettings.hashCode()
        return result
    }

    override fun toString(): String {
        // Items are rendered through each child's toString, so nested elements print recursively.
        return "ParagraphModel(items=${items}, fontType=$fontType, textSettings=$textSettings)"
    }
}
