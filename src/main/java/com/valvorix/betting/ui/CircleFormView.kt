/*
 * Draws a horizontal row of small filled circles, one per team form result, colored by result.
 * setItems replaces the list and requests layout and redraw. onMeasure then sizes the view to fit
 * the circles and gaps exactly, and onDraw paints them left to right, recoloring one shared Paint
 * per circle.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valvorix.betting.R
import com.valvorix.betting.enums.TeamFormResultEnum
import com.valvorix.betting.utils.dip

class CircleFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        private const val SPACE_BETWEEN_ITEMS_DP: Int = 2
        private const val RADIUS_DP: Float = 4f
        private const val DIAMETER_DP: Int = 8
    }

    private val paint = Paint()
    private val spaceBetweenItems = dip(SPACE_BETWEEN_ITEMS_DP)
    private val radius = dip(RADIUS_DP)
    private val diameter = dip(DIAMETER_DP)
    private val listOfItems = mutableListOf<TeamFormResultEnum>()
    private val winColor = ContextCompat.getColor(context, R.color.clSuccessMain)
    private val loseColor = ContextCompat.getColor(context, R.color.clWarningMain)
    private val draft = ContextCompat.getColor(context, R.color.clErrorMain)

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawChart(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is computed in dp and converted here, while height is the diameter, already in
        // pixels, so the incoming specs do not change the final size.
        setMeasuredDimension(dip(calculateWidthMeasure()), diameter)
    }

    private fun drawChart(canvas: Canvas) {
        for (i: Int in 0..listOfItems.size - 1) {
            canvas.drawCircle(
                (radius + (radius * 2 + spaceBetweenItems) * i).toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                paint.apply {
                    color = getColor(listOfItems[i])
                })
        }
    }

    // Width in dp: circles plus the gaps between them
    private fun calculateWidthMeasure(): Int {
        // Three items give 3 * 8 + 2 * 2 = 28 dp; with none, the clamped gap count keeps the width
        // at 0.
        return listOfItems.size * DIAMETER_DP + SPACE_BETWEEN_ITEMS_DP * (listOfItems.size - 1).coerceAtLeast(0)
    }

    private fun getColor(tfre: TeamFormResultEnum): Int {
        return when (tfre) {
            TeamFormResultEnum.WIN -> winColor
            TeamFormResultEnum.LOSE -> loseColor
            else -> {
                draft
            }
        }
    }

    fun setItems(items: List<TeamFormResultEnum>) {
        this.listOfItems.clear()
        this.listOfItems.addAll(items)
        requestLayout()
        invalidate()
    }

}
