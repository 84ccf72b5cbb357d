/*
 * A subtitle content element pairing plain text with font settings, where two subtitles are equal
 * only when both parts match.
 */
package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.settings.text.BookRatingsTextFontSettings

class SubtitleModel(
    val text: String,
    val textSettings: BookRatingsTextFontSettings
) : SbContentItem {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SubtitleModel -> false
            text != other.text -> false
            textSettings != other.textSettings -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hash folds the text and then the settings with multiplier 31, matching the fields
        // that equals compares.
        var result = text.hashCode()
        result = 31 * result + textSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubtitleModel(text=$text, textSettings=$textSettings)"
    }
}
