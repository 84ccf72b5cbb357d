/*
 * Inflates the content row's binding for a given parent, passing false so the RecyclerView rather
 * than this call attaches the view.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemGamePlatformContentBinding

internal object ContentBindingFactory : Function2<LayoutInflater, ViewGroup, ItemGamePlatformContentBinding> {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        ItemGamePlatformContentBinding.inflate(inflater, root, false)
}
