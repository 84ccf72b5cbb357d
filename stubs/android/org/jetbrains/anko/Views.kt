// Stand-in for Anko (org.jetbrains.anko); not the library.
// Only the view helper the app calls.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.widget.ImageView

var ImageView.image: Drawable?
    get() = drawable
    set(value) {
        setImageDrawable(value)
    }
