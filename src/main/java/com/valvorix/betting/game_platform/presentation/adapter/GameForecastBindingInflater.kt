/*
 * Inflates the forecast row's view binding for the given parent without attaching it, so the
 * parent only supplies layout parameters.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemGamePlatformForecastBinding

internal object GameForecastBindingInflater :
    (LayoutInflater, ViewGroup) -> ItemGamePlatformForecastBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemGamePlatformForecastBinding {
        return ItemGamePlatformForecastBinding.inflate(inflater, root, false)
    }
}
