/*
 * Inflates the binding for the load-more or hide footer row without attaching it, leaving
 * attachment to the RecyclerView that owns the parent.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.databinding.ItemGamePlatformHasMoreChildrenBinding

internal object HasMoreChildrenBindingFactory : Function2<LayoutInflater, ViewGroup, ItemGamePlatformHasMoreChildrenBinding> {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        ItemGamePlatformHasMoreChildrenBinding.inflate(inflater, root, false)
}
