/*
 * An AppCompatEditText that tells one registered OnPasteListener when the paste context-menu item
 * is chosen; setting a new listener replaces the old one.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteAppCompatEditText @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    private var onPasteListener: OnPasteListener? = null

    fun setOnPasteListener(listener: OnPasteListener) {
        onPasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The superclass handles the item first, so the listener sees text that already holds the
        // pasted content.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> onPaste()
        }
        return consumed
    }

    fun onPaste() {
        onPasteListener?.onPaste()
    }
}
