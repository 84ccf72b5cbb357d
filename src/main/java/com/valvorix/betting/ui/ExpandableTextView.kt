/*
 * A LinearLayout that inflates a composite layout of a content text, a toggle label and an
 * overlay, then styles them from XML attributes. Tapping the toggle animates the content's height
 * with one ValueAnimator. One end is the height clipped at maxLine lines and the other is the full
 * laid-out height. Collapsed state is read from the TextView itself: any maxLines other than
 * Int.MAX_VALUE counts as collapsed. isCollapsing carries the direction across the start, reverse
 * and end callbacks. At the end the height goes back to WRAP_CONTENT and the listener hears the
 * new state.
 */
package com.valvorix.betting.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import com.valvorix.betting.R
import com.valvorix.betting.utils.visible

class ExpandableTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_DURATION: Long = 250
    }

    private lateinit var txtContent: TextView
    private lateinit var txtToggle: TextView
    private lateinit var viewOverlay: View
    private lateinit var llToggle: LinearLayout
    private lateinit var constraintParent: ConstraintLayout
    private var _listener: ExpandListener? = null
    /**
     * Both sets are cloned from the inflated parent; this one gets the extra below-the-text
     * connections for the expanded look.
     */
    private var llToggleConstraintSet = ConstraintSet()
    /**
     * Kept as the untouched inflated constraints, so applying it restores the collapsed placement
     * of the toggle.
     */
    private var llToggleShowConstraintSet = ConstraintSet()

    private lateinit var labelExpandText: String
    private lateinit var labelCollapseText: String
    private var maxLine = 0
    private var isCollapsing = false
    private lateinit var animator: ValueAnimator
    private lateinit var contentText: String
    private var expandEnabled = true

    /**
     * Added to layout heights so the animated target matches the view's outer height, not just the
     * text area.
     */
    private val paddingHeight: Int get() = txtContent.compoundPaddingBottom + txtContent.compoundPaddingTop
    /**
     * Expanding sets maxLines to Int.MAX_VALUE, so the view's own maxLines is the single source of
     * truth for the state.
     */
    private val isCollapsed: Boolean get() = Int.MAX_VALUE != txtContent.maxLines

    init {
        // Must run first, because every attribute below is applied to views that init() looks up.
        // Defaults are 5 lines, 25 px sizes and black.
        init()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        contentText = typedArray.getString(R.styleable.ExpandableTextView_etvContentText).orEmpty()
        maxLine = typedArray.getInteger(R.styleable.ExpandableTextView_etvMaxLine, 5)
        val contentSize =
            typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_etvContentTextSize, 25)
                .toFloat()
        val contentColor =
            typedArray.getColor(R.styleable.ExpandableTextView_etvContentTextColor, Color.BLACK)
        labelExpandText = typedArray.getString(R.styleable.ExpandableTextView_etvExpandText)
            .orEmpty()
        labelCollapseText =
            typedArray.getString(R.styleable.ExpandableTextView_etvCollapseText).orEmpty()
        val labelSize =
            typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_etvLabelTextSize, 25)
                .toFloat()
        val labelColor =
            typedArray.getColor(R.styleable.ExpandableTextView_etvLabelTextColor, Color.BLACK)
        val replaceFont = typedArray.getBoolean(R.styleable.ExpandableTextView_etvReplaceFont, false)
        typedArray.recycle()

        if (replaceFont) {
            val typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular_400)
            txtContent.typeface = typeface
            txtToggle.typeface = typeface
        }

        txtContent.text = contentText
        txtContent.maxLines = maxLine
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize)
        txtContent.setTextColor(contentColor)


        txtToggle.text = labelExpandText
        txtToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize)
        txtToggle.setTextColor(labelColor)
    }

    private fun init() {
        val inflate = inflate(context, R.layout.composite_expandable_text_view, this)
        txtContent = inflate.findViewById(R.id.txtContent)!!
        txtToggle = inflate.findViewById(R.id.txtToggle)!!
        viewOverlay = inflate.findViewById(R.id.viewOverlay)!!
        llToggle = inflate.findViewById(R.id.llToggle)!!
        constraintParent = inflate.findViewById(R.id.constraintParent)!!
        // Both snapshots are taken before any toggle so they start from the same inflated
        // constraints.
        llToggleConstraintSet.clone(constraintParent)
        llToggleShowConstraintSet.clone(constraintParent)
        initAnimator()
        txtToggle.setOnClickListener {
            changeExpand()
        }
    }

    private fun changeExpand() {
        if (!expandEnabled) {
            return
        }

        // A tap during a run reverses the current animation instead of starting a new one from the
        // midway height.
        if (animator.isRunning) {
            animatorReverse()
            return
        }

        // The label is swapped before animating: a collapsed view is about to expand, so it now
        // offers the collapse text.
        if (isCollapsed) {
            changeLabelToCollapse()
        } else {
            changeLabelToExpand()
        }
        val animateTo = animateTo()
        // The animation starts from the current measured height, so it also works from a partly
        // reversed height.
        animator.setIntValues(txtContent.height, animateTo)
        animator.start()
    }

    private fun changeLabelToCollapse() {
        txtToggle.text = labelCollapseText
        viewOverlay.visible(false)
        llToggleConstraintSet.connect(R.id.llToggle, TOP, R.id.txtContent, BOTTOM)
        llToggleConstraintSet.connect(R.id.llToggle, LEFT, R.id.constraintParent, LEFT)
        llToggleConstraintSet.applyTo(constraintParent)
    }

    private fun changeLabelToExpand() {
        txtToggle.text = labelExpandText
        viewOverlay.visible(true)
        llToggleShowConstraintSet.applyTo(constraintParent)
    }

    private fun initAnimator() {
        // The -1 values are placeholders; changeExpand sets real start and end values before each
        // start.
        animator = ValueAnimator.ofInt(-1, -1)
        animator.run {
            duration = DEFAULT_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator -> updateHeight(valueAnimator.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // When expanding, the line limit is lifted at the start so the full text is
                    // laid out while the height grows. When collapsing, the limit stays lifted
                    // until onAnimationEnd so text is not clipped mid-shrink.
                    if (isCollapsed) {
                        isCollapsing = false
                        txtContent.maxLines = Integer.MAX_VALUE
                    } else {
                        isCollapsing = true
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The clip is applied only when the finished run was a collapse.
                    // animatorReverse flips isCollapsing so a reversed expand still ends clipped.
                    if (!isCollapsed && isCollapsing) {
                        txtContent.maxLines = maxLine
                        isCollapsing = false
                    }
                    // The listener receives true when the text ended expanded.
                    _listener?.onExpand(!isCollapsed)
                    // The fixed per-frame height is released so later text or width changes can
                    // resize the view.
                    setWrapContent()
                }
            })
        }
    }


    private fun animatorReverse() {
        // Flipping the flag keeps onAnimationEnd's maxLines decision in step with the reversed
        // direction.
        isCollapsing = !isCollapsing
        if (isCollapsing) changeLabelToExpand() else changeLabelToCollapse()
        animator.reverse()
    }

    private fun animateTo(): Int {
        // The collapsed target is the bottom of zero-based line maxLine-1. For example, maxLine 5
        // uses getLineBottom(4). This needs a non-null layout with at least maxLine lines.
        return if (isCollapsed) txtContent.layout.height + paddingHeight
        else txtContent.layout.getLineBottom(maxLine - 1) + txtContent.layout.bottomPadding + paddingHeight
    }

    /**
     * Called on every animation frame with the interpolated height.
     */
    private fun updateHeight(height: Int) {
        val layoutParams = txtContent.layoutParams
        layoutParams.height = height
        txtContent.layoutParams = layoutParams
    }

    private fun setWrapContent() {
        val layoutParams = txtContent.layoutParams
        layoutParams.height = WRAP_CONTENT
        txtContent.layoutParams = layoutParams
    }

    /**
     * Sets the expanded state without animation; maxLines becomes Int.MAX_VALUE, so isCollapsed
     * reads false.
     */
    fun expandTextInit() {
        txtContent.maxLines = Int.MAX_VALUE
        changeLabelToCollapse()
    }

    fun collapseTextInit() {
        txtContent.maxLines = maxLine
        changeLabelToExpand()
    }

    /**
     * After this call changeExpand always returns early, and the text shows unclipped with no
     * toggle.
     */
    fun setExpandDisabled() {
        expandEnabled = false
        txtContent.maxLines = Int.MAX_VALUE
        llToggle.visible(false)
        viewOverlay.visible(false)
    }

    var text: String
        get() = txtContent.text.toString()
        /**
         * The JvmName keeps the property setter from clashing on the JVM with the setText(String)
         * function.
         */
        @JvmName("setTextProperty") set(value) = setText(value)

    fun setText(content: String) {
        txtContent.text = content
        // lineCount is valid only after layout, so the check is posted. The toggle shows only when
        // the text reaches maxLine lines.
        txtContent.post {
            txtToggle.visible(txtContent.lineCount >= maxLine)
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnExpandClickListener(listener: ExpandListener) {
        _listener = listener
    }
}
