// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the view helpers the app calls: find, applyRecursively, onClick and the extension
// properties image, backgroundDrawable, backgroundResource, textColor, singleLine.
package org.jetbrains.anko

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

var ImageView.image: Drawable?
    get() = drawable
    set(value) {
        setImageDrawable(value)
    }

/** The view with [id] in this activity's content; it must be there. */
inline fun <reified T : View> Activity.find(id: Int): T =
    findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id")

/** Runs [action] on this view and on every view below it. */
fun <T : View> T.applyRecursively(action: (View) -> Unit): T {
    fun walk(view: View) {
        action(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
    }
    walk(this)
    return this
}

fun View.onClick(listener: (View?) -> Unit) {
    setOnClickListener { listener(it) }
}

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

/** Write-only: sets the background from a drawable or colour resource. */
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

/** Write-only: one line (cut off) or as many as the text needs. */
var TextView.singleLine: Boolean
    get() = throw UnsupportedOperationException("singleLine can only be set")
    set(value) {
        setSingleLine(value)
    }
