package com.valvorix.betting.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose buttons may sit deeper than its own children (each in a row with its
 * labels): checking one button unchecks the others.
 */
class RadioGroupEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var changing = false

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        radioButtons(this).forEach { button ->
            button.setOnCheckedChangeListener { checked, isChecked ->
                if (isChecked) check(checked.id)
            }
        }
    }

    /**
     * Checks the button with this id and unchecks every other one.
     */
    fun check(id: Int) {
        if (changing) return
        changing = true
        radioButtons(this).forEach { it.isChecked = it.id == id }
        changing = false
    }

    private fun radioButtons(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radioButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
