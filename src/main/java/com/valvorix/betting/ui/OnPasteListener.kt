/*
 * Callback that PasteAppCompatEditText runs after a paste menu action.
 */
package com.valvorix.betting.ui

interface OnPasteListener {
    fun onPaste()
}
