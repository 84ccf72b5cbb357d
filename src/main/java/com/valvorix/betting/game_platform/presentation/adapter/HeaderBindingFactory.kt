/*
 * Inflates the header row binding for a parent, passing false so the RecyclerView, not this call,
 * attaches the view.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemGamePlatformHeaderBinding

internal object HeaderBindingFactory : Function2<LayoutInflater, ViewGroup, ItemGamePlatformHeaderBinding> {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        ItemGamePlatformHeaderBinding.inflate(inflater, root, false)
}
