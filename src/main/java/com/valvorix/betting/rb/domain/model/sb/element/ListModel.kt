/*
 * A list content element holding a list type, a private style and paragraph items, compared by
 * value on all three.
 */
package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListStyle
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListType

class ListModel(val type: ListType, private val style: ListStyle, val items: List<ParagraphModel>) : SbContentItem {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ListModel -> false
            type != other.type -> false
            style != other.style -> false
            // Items compare element by element through ParagraphModel.equals, so order matters and
            // any nested content is compared all the way down.
            items != other.items -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + style.hashCode()
        // The three fields fold with multiplier 31 in equals order, keeping the hash consistent
        // with equality.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListModel(type=$type, style=$style, items=$items)"
    }
}
