/*
 * Inflates the layout given by its resource id using the parent's context, leaving attachment to
 * the parent to the caller.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal object ProgressViewInflater : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layoutRes: Int): View {
        return LayoutInflater
            .from(parent.context)
            .inflate(layoutRes, parent, false)
    }
}
