/*
 * Inflates the line input row's binding for the given parent without attaching it, so the parent
 * only supplies layout parameters.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemLineGamePlatformBinding

internal object GameLineInputBindingInflater :
    (LayoutInflater, ViewGroup) -> ItemLineGamePlatformBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemLineGamePlatformBinding {
        return ItemLineGamePlatformBinding.inflate(inflater, root, false)
    }
}
