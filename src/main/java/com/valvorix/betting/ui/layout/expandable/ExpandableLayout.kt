package com.valvorix.betting.ui.layout.expandable

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valvorix.betting.R

/**
 * A frame whose content folds away: collapse() animates its height (or width, when horizontal) to
 * zero and expand() back to the content's size. It starts expanded unless the XML says otherwise.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var duration = DEFAULT_DURATION
    private var orientation = LinearLayout.VERTICAL

    /**
     * How much of the content shows, from 0 (folded) to 1 (open).
     */
    private var expansion = 1f
    private var animator: ValueAnimator? = null

    /**
     * The state the layout is in or animating to.
     */
    var isExpanded = true
        private set

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout)
        try {
            orientation = array.getInt(R.styleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL)
            duration = array.getInt(R.styleable.ExpandableLayout_expandDuration, DEFAULT_DURATION)
            isExpanded = array.getBoolean(R.styleable.ExpandableLayout_expandExpanded, true)
        } finally {
            array.recycle()
        }
        expansion = if (isExpanded) 1f else 0f
    }

    fun expand() = animateTo(true)

    fun collapse() = animateTo(false)

    private fun animateTo(expanded: Boolean) {
        if (expanded == isExpanded) return
        isExpanded = expanded
        animator?.cancel()
        animator = ValueAnimator.ofFloat(expansion, if (expanded) 1f else 0f).apply {
            duration = this@ExpandableLayout.duration.toLong()
            addUpdateListener {
                expansion = it.animatedValue as Float
                requestLayout()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(Math.round(measuredWidth * expansion), measuredHeight)
        } else {
            setMeasuredDimension(measuredWidth, Math.round(measuredHeight * expansion))
        }
    }

    private companion object {
        const val DEFAULT_DURATION = 300
    }
}
