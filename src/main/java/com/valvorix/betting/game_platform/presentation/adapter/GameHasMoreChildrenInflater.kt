package com.valvorix.betting.game_platform.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

//inflater для установки нужной разметки для вью
internal object GameHasMoreChildrenInflater : (ViewGroup) -> LayoutInflater {
    /**
     * Uses the parent's context, so inflation follows that context's resources and theme.
     */
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
