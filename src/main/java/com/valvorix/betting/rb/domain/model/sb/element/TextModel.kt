/*
 * A text run element with formatting styles, an untyped gravity list, and an optional link flag
 * and URL. With the defaults it is unlinked text with default formatting, and equality covers all
 * five values.
 */
package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.settings.text.TextFormatType

class TextModel(
    val text: String,
    val styles: TextFormatType = TextFormatType(),
    private val gravityType: List<Any> = emptyList(),
    val isLink: Boolean = false,
    val linkUrl: String = ""
) : SbContentItem {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TextModel -> false
            text != other.text -> false
            styles != other.styles -> false
            // The gravity list holds Any, so this comparison depends on each element's own equals.
            gravityType != other.gravityType -> false
            isLink != other.isLink -> false
            linkUrl != other.linkUrl -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + styles.hashCode()
        result = 31 * result + gravityType.hashCode()
        // The Boolean folds in as 1 or 0 in the same 31-based chain as the other fields.
        result = 31 * result + (if (isLink) 1 else 0)
        result = 31 * result + linkUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextModel(text=$text, styles=$styles, gravityType=$gravityType, isLink=$isLink, linkUrl=$linkUrl)"
    }
}
