/*
 * Supplies a LayoutInflater taken from the parent view's context for building score-game rows.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ScoreGameInputInflater: (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
