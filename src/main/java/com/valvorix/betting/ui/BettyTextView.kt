/*
 * Sets a TextView's typeface from its bettyFontType styled attribute, mapping the values 0, 1 and
 * 2 to regular, medium and bold font assets loaded through FontCache. The attribute is read once
 * in init and applied right away.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valvorix.betting.R
import com.valvorix.betting.ui.progress.FontCache

/**
 * The constructor takes a non-null AttributeSet, so creating this view in code needs one to be
 * supplied.
 */
class BettyTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    /**
     * Assigning type after construction does not change the font, because applyCustomFont runs
     * only from init.
     */
    var type = -1

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BettyTextView, 0, 0)
        // The finally block recycles the typed array even when reading the attribute throws.
        try {
            // When the attribute is absent, the default is Regular's type 0, so type stays -1 only
            // if -1 is given explicitly.
            type = array.getInteger(R.styleable.BettyTextView_bettyFontType, Font.Regular.type)
        } finally {
            array.recycle()
        }
        applyCustomFont(context)
    }

    private fun applyCustomFont(context: Context) {
        // A type of -1 leaves the typeface that the style or theme already set.
        if (type == -1) return
        // Any value other than 1 or 2, such as 5, falls back to the regular font.
        val customFont = when (type) {
            Font.Medium.type -> FontCache.getTypeface(Font.Medium.path, context)
            Font.Bold.type -> FontCache.getTypeface(Font.Bold.path, context)
            else -> FontCache.getTypeface(Font.Regular.path, context)
        }
        typeface = customFont
    }

    private enum class Font(val path: String, val type: Int) {
        Regular(BETTY_TEXT_VIEW_ROBOTO_REGULAR_ASSET_PATH, BETTY_TEXT_VIEW_REGULAR_TYPE),
        Medium(BETTY_TEXT_VIEW_ROBOTO_MEDIUM_ASSET_PATH, BETTY_TEXT_VIEW_MEDIUM_TYPE),
        Bold(BETTY_TEXT_VIEW_ROBOTO_BOLD_ASSET_PATH, BETTY_TEXT_VIEW_BOLD_TYPE)
    }

    private companion object {
        const val BETTY_TEXT_VIEW_REGULAR_TYPE = 0
        const val BETTY_TEXT_VIEW_MEDIUM_TYPE = 1
        const val BETTY_TEXT_VIEW_BOLD_TYPE = 2

        const val BETTY_TEXT_VIEW_ROBOTO_BOLD_ASSET_PATH = "fonts/Betty-Text-View-Roboto-Bold.otf"
        const val BETTY_TEXT_VIEW_ROBOTO_MEDIUM_ASSET_PATH = "fonts/Betty-Text-View-Roboto-Medium.otf"
        const val BETTY_TEXT_VIEW_ROBOTO_REGULAR_ASSET_PATH = "fonts/Betty-Text-View-Roboto-Regular.otf"
    }
}
