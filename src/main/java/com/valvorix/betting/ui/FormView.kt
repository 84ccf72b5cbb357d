/*
 * Draws a row of equal rectangles, one per BetsFormItemState, colored by state. setItems copies
 * the list and then requests both a new measure and a redraw. onMeasure sizes the view from the
 * item count and itemHeight, and drawChart lays the items out from left to right with a fixed gap.
 * setDimensions only stores the sizes, which are read at the next measure and draw.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.enums.BetsFormItemState
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes

class FormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private var itemWidth = dip(3)
    private var itemHeight = dip(3)
    private var spaceBetweenItems = dip(3)
    private val listOfItems = ArrayList<BetsFormItemState>()

    private val winColor = context.getColorFromRes(R.color.clSuccessMain)
    private val loseColor = context.getColorFromRes(R.color.clErrorMain)
    private val returnColor = context.getColorFromRes(R.color.clSecondaryMain)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawChart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The parent's measure specs are ignored: the width depends only on the item count and the
        // height is exactly itemHeight, so an empty list gives zero width.
        setMeasuredDimension(calculateWidthMeasure(), itemHeight)
    }

    private fun calculateWidthMeasure() =
        listOfItems.size * itemWidth + (spaceBetweenItems * listOfItems.size - 2).coerceAtLeast(0)

    private fun drawChart(canvas: Canvas) {
        for (i in 0 until listOfItems.size) {
            // Each item starts one width plus one gap after the one before it; with width 3 and
            // gap 3, item 2 starts at 12.
            val left = (spaceBetweenItems + itemWidth) * i

            val rect = RectF(left.toFloat(), 0f, (left + itemWidth).toFloat(), itemHeight.toFloat())

            paint.color = getColor(listOfItems[i])

            canvas.drawRect(rect, paint)
        }

    }

    /**
     * Only WIN and LOSE have their own colors; every other state is drawn with returnColor.
     */
    private fun getColor(state: BetsFormItemState): Int {
        return when (state) {
            BetsFormItemState.WIN -> winColor
            BetsFormItemState.LOSE -> loseColor
            else -> returnColor
        }
    }

    fun setDimensions(
        itemWidth: Int = this.itemWidth,
        itemHeight: Int = this.itemHeight,
        spaceBetweenItems: Int = this.spaceBetweenItems
    ) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
        this.spaceBetweenItems = spaceBetweenItems
    }

    fun setItems(items: List<BetsFormItemState>) {
        listOfItems.clear()
        listOfItems.addAll(items)
        requestLayout()
        invalidate()
    }

    companion object

}
