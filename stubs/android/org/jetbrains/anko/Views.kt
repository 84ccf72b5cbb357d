// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the view helpers the app calls.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** Runs [action] on this view and on every view below it. */
fun View.applyRecursively(action: (View) -> Unit): View {
    action(this)
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).applyRecursively(action)
        }
    }
    return this
}

fun View.onClick(listener: (View?) -> Unit) {
    setOnClickListener { v -> listener(v) }
}

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

/** Write-only: a view does not keep the id of its background resource. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource can only be set")
    set(value) {
        setBackgroundResource(value)
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) {
        setTextColor(value)
    }

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(value) {
        setSingleLine(value)
    }

var ImageView.image: Drawable?
    get() = drawable
    set(value) {
        setImageDrawable(value)
    }
