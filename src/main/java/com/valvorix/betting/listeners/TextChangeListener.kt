/*
 * Gives TextWatcher empty default bodies for all three callbacks, so an implementer overrides only
 * the ones it needs.
 */
package com.valvorix.betting.listeners

import android.text.Editable
import android.text.TextWatcher

interface TextChangeListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
