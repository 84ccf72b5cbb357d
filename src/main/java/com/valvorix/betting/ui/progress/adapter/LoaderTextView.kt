/*
 * Text view that hides its text behind a LoaderPainter block while loading and draws the text
 * normally after setProgressVisible(false).
 */
package com.valvorix.betting.ui.progress.adapter

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text line drawn as a grey block while loading.
 */
class LoaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), LoaderView {

    private val painter = LoaderPainter(this, attrs)

    init {
        // Keeps an empty line tall enough for the block to show.
        minHeight = LoaderPainter.minHeight(context)
    }

    override fun setProgressVisible(visible: Boolean) {
        painter.visible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Skipping super.onDraw while loading stops the text showing through the block.
        if (painter.visible) painter.draw(this, canvas) else super.onDraw(canvas)
    }
}
