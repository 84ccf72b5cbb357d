/*
 * Turns paragraph and list models into styled text inside a SpannableStringBuilder that the caller
 * passes in and keeps appending to. Each text item is appended first, and its span range is then
 * worked out from the builder's new length, so every span covers exactly the characters just
 * added. Style flags become bold or italic, colour, underline and strikethrough spans. Link items
 * also get a clickable span that passes the item's URL to the caller's listener. The list builders
 * wrap each item's text in a bullet or numbered span and put a blank line between items.
 */
package com.valvorix.betting.rb.presentation.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.valvorix.betting.rb.domain.model.sb.element.ListModel
import com.valvorix.betting.rb.domain.model.sb.element.ParagraphModel
import com.valvorix.betting.rb.domain.model.sb.element.TextModel
import com.valvorix.betting.rb.domain.model.sb.settings.text.TextFormatType
import com.valvorix.betting.rb.presentation.utils.span.CustomBulletSpan
import com.valvorix.betting.rb.presentation.utils.span.CustomTypefaceSpan
import com.valvorix.betting.rb.presentation.utils.span.OrderedSpan
import com.valvorix.betting.utils.getColorFromCode

/**
 * Only TextModel items are rendered; any other item type in the paragraph is skipped and adds no
 * text.
 */
fun ParagraphModel.buildText(builder: SpannableStringBuilder, browseClickListener: (String) -> Unit) {
    this.items.forEach { item ->
        when (item) {
            is TextModel -> item.buildText(builder, browseClickListener)
            else -> {}
        }
    }
}

fun TextModel.buildText(builder: SpannableStringBuilder, browseClickListener: (String) -> Unit) {
    // An empty text item stands for a line break
    if (this.text.isEmpty()) {
        builder.append("\n")
    } else {
        builder.append(this.text)
        // The range is taken after appending: if the builder held 10 characters and the text is
        // "Hello", the length becomes 15, so start is 10 and end is 15.
        val start = builder.length - this.text.length
        val end = builder.length
        setStyleSpans(builder, this.styles, start, end)
        if (this.isLink) {
            setClickableSpan(builder, browseClickListener, this.linkUrl, start, end)
        }
    }
}

fun setStyleSpans(builder: SpannableStringBuilder, styles: TextFormatType, start: Int, end: Int) {
    // The branches are checked in order, so bold plus italic gives one BOLD_ITALIC span rather
    // than two spans; with neither flag set, no style span is added.
    when {
        styles.bold && styles.italic -> setStyleSpan(builder, Typeface.BOLD_ITALIC, start, end)

        styles.italic -> setStyleSpan(builder, Typeface.ITALIC, start, end)

        styles.bold -> {
            setStyleSpan(builder, Typeface.BOLD, start, end)
        }
    }

    // Colour is applied only when highlighting is on and a colour code is present; a colour code
    // with highLight false is ignored.
    if (styles.highLight) {
        if (styles.color.isNotEmpty()) {
            setColorSpan(builder, getColorFromCode(styles.color), start, end)
        }
    }

    if (styles.underscore) {
        setUnderlineSpan(builder, start, end)
    }

    if (styles.strike) {
        setStrikeSpan(builder, start, end)
    }
}

/**
 * Returns the receiver so that calls can be chained on the same builder.
 */
fun SpannableStringBuilder.setTypeFaceSpan(
    typeface: Typeface,
    start: Int,
    end: Int
): SpannableStringBuilder {
    this.setSpan(
        CustomTypefaceSpan(typeface),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

private fun setStyleSpan(builder: SpannableStringBuilder, style: Int, start: Int, end: Int) {
    builder.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun setColorSpan(builder: SpannableStringBuilder, color: Int, start: Int, end: Int) {
    builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int) {
    builder.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private fun setStrikeSpan(builder: SpannableStringBuilder, start: Int, end: Int) {
    builder.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun setClickableSpan(
    builder: SpannableStringBuilder,
    clickListener: (String) -> Unit,
    linkUrl: String,
    start: Int,
    end: Int
) {
    // The listener receives the URL captured when the span was created, not the text that was
    // clicked.
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            clickListener(linkUrl)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            // Keeps the link colouring set by the parent call but removes the underline that it
            // draws.
            textPaint.isUnderlineText = false
        }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun ListModel.buildUnorderedText(
    builder: SpannableStringBuilder,
    bulletGap: Int,
    bulletRadius: Int,
    browseClickListener: (String) -> Unit
) {
    // Every item after the first is preceded by two newlines, which leaves a blank line between
    // entries.
    this.items.forEachIndexed { index, model ->
        if (index != 0) {
            builder.append("\n")
            builder.append("\n")
        }
        // The start is read after the separators are appended, so the bullet span covers only this
        // item's own text.
        val start = builder.length
        model.buildText(builder, browseClickListener)
        setUnOrderedSpan(builder, bulletRadius, bulletGap, start, builder.length)
    }
}

fun ListModel.buildOrderedText(
    builder: SpannableStringBuilder,
    browseClickListener: (String) -> Unit,
    gap: Int
) {
    items.forEachIndexed { index, model ->
        if (index != 0) {
            builder.append("\n")
            builder.append("\n")
        }
        val start = builder.length
        model.buildText(builder, browseClickListener)
        // Numbers come from the item index plus one, so the third item (index 2) is labelled "3".
        setOrderedSpan(builder, (index + 1).toString(), gap, start, builder.length)
    }
}



private fun setUnOrderedSpan(
    builder: SpannableStringBuilder,
    bulletRadius: Int,
    gapWidth: Int,
    start: Int,
    end: Int
) {
    // Exclusive bounds keep text appended later, such as the next item's separators, from being
    // pulled into this span.
    builder.setSpan(
        CustomBulletSpan(
            bulletRadius = bulletRadius,
            gapWidth = gapWidth
        ),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

private fun setOrderedSpan(builder: SpannableStringBuilder, number: String, gapWidth: Int, start: Int, end: Int) {
    builder.setSpan(
        OrderedSpan(
            gapWidth = gapWidth,
            number = number
        ),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
