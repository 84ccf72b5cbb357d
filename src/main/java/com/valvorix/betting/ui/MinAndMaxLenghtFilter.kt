package com.valvorix.betting.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * An input filter that limits the length of a [CharSequence][android.text.Editable].
 * Input beyond the specified length is cut off; when there is spare room, the input is
 * prefixed with spaces.
 *
 * @param   max the maximum length of the charSequence
 */
class MinAndMaxLenghtFilter(private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // This is the room left once the replaced span is removed. For example, max 5 and dest
        // "123" with one char replaced give 5 - (3 - 1) = 3.
        val keep = max - (dest.length - (dend - dstart))

        return when {
            // An empty result rejects the typed text.
            keep <= 0 -> ""
            keep >= end - start -> {
                val delta = keep - (end - start)
                if (delta > 0) {
                    var source = source.subSequence(start, end)

                    for (i in 0 until delta) {
                        source = " $source"
                    }

                    source
                } else {
                    null // keep original
                }
            }
            else -> {
                var decKeep = keep + start
                // Backs off one char so a surrogate pair is never split in half.
                if (source[decKeep - 1].isHighSurrogate()) {
                    decKeep--
                    if (decKeep == start) return ""
                    source.subSequence(start, decKeep)
                } else source.subSequence(start, decKeep)
            }
        }
    }
}
