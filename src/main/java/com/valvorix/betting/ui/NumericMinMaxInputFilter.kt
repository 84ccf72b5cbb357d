package com.valvorix.betting.ui

import android.text.InputFilter
import android.text.Spanned

class NumericMinMaxInputFilter(
    private var bottomValue: Int,
    private var topValue: Int,
    maxLength: Int
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        super.filter(source, start, end, dest, dstart, dend)

        try {
            // Parses the current text followed by the new text. Anything that is not an Int,
            // including overflow, falls through to rejection.
            val input = "$dest$source".toInt()
            if (isInRange(bottomValue, topValue, input))
                return null
        } catch (e: NumberFormatException) {
        }

        return ""
    }

    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        // Accepts the bounds in either order.
        return if (b > a) c in a..b else c in b..a
    }
}
