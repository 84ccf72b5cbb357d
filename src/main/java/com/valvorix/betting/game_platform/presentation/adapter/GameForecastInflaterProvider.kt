/*
 * Gets a LayoutInflater from the parent's context, so inflated rows use that context's theme.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

object GameForecastInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
