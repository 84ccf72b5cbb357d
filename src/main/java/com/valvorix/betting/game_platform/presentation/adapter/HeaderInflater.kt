/*
 * Returns a LayoutInflater built from the parent's context, for inflating header rows.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object HeaderInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
