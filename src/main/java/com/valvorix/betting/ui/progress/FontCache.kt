package com.valvorix.betting.ui.progress

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces loaded from the app's assets, each read once and kept by its asset path.
 */
object FontCache {

    private val cache = HashMap<String, Typeface>()

    fun getTypeface(path: String, context: Context): Typeface =
        synchronized(cache) {
            cache.getOrPut(path) { Typeface.createFromAsset(context.assets, path) }
        }
}
