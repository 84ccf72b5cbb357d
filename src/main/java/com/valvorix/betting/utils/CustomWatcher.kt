package com.valvorix.betting.utils

import android.text.TextWatcher

/**
 * A TextWatcher for those that only follow the change and its end; beforeTextChanged does nothing.
 */
abstract class CustomWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
