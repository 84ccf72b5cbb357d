package com.valvorix.betting.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A RadioGroup whose radio buttons may sit inside nested layouts: check(id) checks that button and
 * clears every other radio button below the group.
 */
class RadioGroupEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    override fun check(id: Int) {
        uncheckOthers(this, id)
        super.check(id)
    }

    private fun uncheckOthers(group: ViewGroup, id: Int) {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is RadioButton -> if (child.id != id) child.isChecked = false
                is ViewGroup -> uncheckOthers(child, id)
            }
        }
    }
}
