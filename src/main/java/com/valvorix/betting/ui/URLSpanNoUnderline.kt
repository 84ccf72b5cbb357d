package com.valvorix.betting.ui

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link drawn without its underline.
 */
class URLSpanNoUnderline(url: String) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
