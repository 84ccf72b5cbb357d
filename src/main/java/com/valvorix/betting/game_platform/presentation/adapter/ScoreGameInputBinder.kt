/*
 * Inflates the score-game row binding with the parent supplied only for layout parameters, leaving
 * the view unattached as RecyclerView requires.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemScoreGamePlatformBinding

internal object ScoreGameInputBinder :
    (LayoutInflater, ViewGroup) -> ItemScoreGamePlatformBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemScoreGamePlatformBinding {
        return ItemScoreGamePlatformBinding.inflate(
            inflater,
            root,
            false
        )
    }
}
