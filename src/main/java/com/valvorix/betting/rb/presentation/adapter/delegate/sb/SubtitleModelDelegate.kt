/*
 * Draws SubtitleModel items as a styled text view, with the top margin and typeface chosen from
 * the item's text settings. The pixel margins and the three typefaces are built once for each
 * created view holder, outside bind, and reused for every item bound to it. On bind, the text size
 * and text are set first, then the top margin, then the typeface.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSubtitleModelBinding
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.SubtitleModel
import com.valvorix.betting.rb.domain.model.sb.settings.text.BookRatingsTextFontSettings
import com.valvorix.betting.rb.domain.model.sb.settings.text.TextFontType
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.setMargins

object SubtitleModelDelegate {

    fun subtitleModelDelegate(): AdapterDelegate<List<SbContentItem>> {

        return adapterDelegateViewBinding<SubtitleModel, SbContentItem, ItemSubtitleModelBinding>(
            { layoutInflater, root -> ItemSubtitleModelBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SubtitleModel },
        ) {
            // This block runs when a view holder is created, so these values are not rebuilt on
            // every bind.
            val levelOneTopMargin = context.dip(18)
            val levelTwoTopMargin = context.dip(13)
            val baseTopMargin = context.dip(7)
            // The font family names come from string resources, and all three use the NORMAL
            // style, so weight differences come only from the family chosen.
            val robotoRegularTypeface = Typeface.create(getString(R.string.roboto_regular), Typeface.NORMAL)
            val robotoMediumTypeface = Typeface.create(getString(R.string.roboto_medium), Typeface.NORMAL)
            val robotoBlackTypeface = Typeface.create(getString(R.string.roboto_black), Typeface.NORMAL)
            bind {
                // LEVEL_1 maps to dip(18) and LEVEL_2 to dip(13); any other setting maps to
                // dip(7). Headings at the first two levels therefore get a larger gap above them.
                val margin =
                    when (item.textSettings) {
                        BookRatingsTextFontSettings.LEVEL_1 -> levelOneTopMargin
                        BookRatingsTextFontSettings.LEVEL_2 -> levelTwoTopMargin
                        else -> baseTopMargin
                    }
                binding.txtSubtitle.apply {
                    textSize = item.textSettings.size.toFloat()
                    text = item.text
                    // The current start, end and bottom margins are read back so that only the top
                    // one changes. Each falls back to 0 when the layout params are not margin
                    // params.
                    setMargins(
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                        margin,
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    )
                    // ROBOTO_BOLD maps to the black typeface, and any type other than bold or
                    // medium maps to regular.
                    typeface = when (item.textSettings.textFontType) {
                        TextFontType.ROBOTO_BOLD -> robotoBlackTypeface
                        TextFontType.ROBOTO_MEDIUM -> robotoMediumTypeface
                        else -> robotoRegularTypeface
                    }
                }
            }
        }
    }
}
