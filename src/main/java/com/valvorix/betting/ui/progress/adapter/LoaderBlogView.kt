package com.valvorix.betting.ui.progress.adapter

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A block of a card (a picture or an avatar) drawn grey while loading.
 */
class LoaderBlogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LoaderView {

    private val painter = LoaderPainter(this, attrs)

    init {
        minimumHeight = LoaderPainter.minHeight(context)
    }

    override fun setProgressVisible(visible: Boolean) {
        painter.visible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        painter.draw(this, canvas)
    }
}
