/*
 * Text input layout that, after a short delay, asks its nearest ScrollView ancestor to scroll to
 * it, and does so whenever the character counter is enabled.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.utils.scrollDownTo

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SCROLL_POST_DELAY = 160L
    }

    // Nearest ScrollView ancestor, if any
    private val scrollParent by lazy {
        var parent = parent
        while (parent != null && parent !is ScrollView)
            parent = parent.parent
        parent as ScrollView?
    }

    fun scrollIfNeeded() {
        postDelayed({
            scrollParent?.scrollDownTo(this)
        }, SCROLL_POST_DELAY)
    }

    override fun setCounterEnabled(enabled: Boolean) {
        super.setCounterEnabled(enabled)
        if(enabled)
            scrollIfNeeded()
    }
}
