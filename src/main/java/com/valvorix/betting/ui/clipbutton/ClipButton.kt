/*
 * Enables the button only while each EditText passed to setConnect holds at least one character,
 * re-checking after every text change. One shared TextWatcher serves all connected fields, and
 * setConnect moves it from the old list to the new one before re-checking.
 */
package com.valvorix.betting.ui.clipbutton

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton

/**
 * A button tied to the fields of a form: it is enabled only while every connected field holds
 * some text.
 */
class ClipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    private var fields: List<EditText> = emptyList()

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = update()
    }

    fun setConnect(fields: List<EditText>) {
        // Detaching first keeps fields from an earlier call from toggling the button after they
        // are replaced.
        this.fields.forEach { it.removeTextChangedListener(watcher) }
        this.fields = fields
        fields.forEach { it.addTextChangedListener(watcher) }
        update()
    }

    private fun update() {
        // With an empty list all() is true, so the button is enabled.
        isEnabled = fields.all { !it.text.isNullOrEmpty() }
    }
}
