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
        if (super.filter(source, start, end, dest, dstart, dend) != null) return ""

        try {
            // Parses the text as it would be after this edit. Anything that is not an Int,
            // including overflow, falls through to rejection.
            val input = (dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)).toInt()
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
