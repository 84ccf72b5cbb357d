package com.valvorix.betting.ui.button

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.button.MaterialButton

/**
 * A button that shows that its action is running: while in progress it is disabled and its text
 * is "…". Connected to the fields of a form, it is enabled only while every field holds text.
 */
class ButtonCircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    private var idleText: CharSequence? = null
    private var inProgress = false

    var connect: List<EditText> = emptyList()
        @JvmName("connectFields")
        set(value) {
            field.forEach { it.removeTextChangedListener(watcher) }
            field = value
            value.forEach { it.addTextChangedListener(watcher) }
            update()
        }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = update()
    }

    fun setConnect(fields: List<EditText>) {
        connect = fields
    }

    /**
     * 0 is idle; any other value shows the button in progress.
     */
    fun setProgress(progress: Int) {
        if (progress == 0) stopProgress() else startProgress()
    }

    fun startProgress() {
        if (inProgress) return
        inProgress = true
        idleText = text
        text = PROGRESS_TEXT
        update()
    }

    fun stopProgress() {
        if (!inProgress) return
        inProgress = false
        text = idleText
        update()
    }

    private fun update() {
        isEnabled = !inProgress && connect.all { !it.text.isNullOrEmpty() }
    }

    private companion object {
        const val PROGRESS_TEXT = "…"
    }
}
