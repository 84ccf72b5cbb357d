/*
 * Draws a row of small filled circles, one per bet result, in the win color, the lose color or the
 * color for every other state. setItems replaces the list and asks for both a new layout and a
 * redraw. onMeasure then sizes the view to the item count, and onDraw paints the circles from left
 * to right on a single row.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.enums.BetsFormItemState
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes

class BetsFormView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val paint = Paint().apply {
        this.style = android.graphics.Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * These three sizes must stay consistent: the diameter is twice the radius, and
     * calculateWidthMeasure hardcodes the same 6 and 2 in dp.
     */
    private val spaceBetweenItems = dip(2)
    private val radius = dip(3f)
    private val diameter = dip(6)
    private val listOfItems = ArrayList<BetsFormItemState>()
    private val winColor = context.getColorFromRes(R.color.clSuccessLight)
    private val loseColor = context.getColorFromRes(R.color.clErrorMain)
    private val returnColor = context.getColorFromRes(R.color.clSecondaryMain)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawChart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height is always one diameter, and the width is computed in dp and then converted.
        // For 3 items: 6*3 + (3*2 - 2) = 22 dp, which is the right edge of the last circle. An
        // empty list gives 0 + max(-2, 0) = 0.
        setMeasuredDimension(dip(calculateWidthMeasure()), diameter)
    }

    private fun drawChart(canvas: Canvas) {
        for (index in 0 until listOfItems.size) {
            // Item i is centered at r + i*(2r + gap). With r = 3 and gap = 2 (in dp), item 2 sits
            // at 3 + 12 + 4 = 19, and its edge ends at 22.
            val centerX = radius + 2 * radius * index + index * spaceBetweenItems
            // Centering at the radius makes each circle touch the top edge and fill the measured
            // height.
            val centerY = radius
            val item = listOfItems[index]
            paint.color = getColor(item)
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
        }
    }

    // Width in dp: 6dp per item plus 2dp gaps between them
    private fun calculateWidthMeasure() =
        6 * listOfItems.size + (listOfItems.size * 2 - 2).coerceAtLeast(0)

    /**
     * Only LOSE and WIN get their own colors; every other state, present or added later, falls
     * through to returnColor.
     */
    private fun getColor(item: BetsFormItemState): Int =
        when (item) {
            BetsFormItemState.LOSE -> loseColor
            BetsFormItemState.WIN -> winColor
            else -> returnColor
        }

    /**
     * This replaces the old items instead of appending to them. requestLayout() measures the new
     * width, as invalidate() only redraws.
     */
    fun setItems(items: List<BetsFormItemState>) {
        listOfItems.clear()
        listOfItems.addAll(items)
        requestLayout()
        invalidate()
    }

    companion object
}
