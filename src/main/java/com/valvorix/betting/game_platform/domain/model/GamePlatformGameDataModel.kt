/*
 * Carries the game list state for display: items, an optional header, a more-pages flag, a loading
 * flag and an error that may be null. Loading defaults to false, so a caller must set it to show
 * progress.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GamePlatformGameDataModel(
    val hasMore: Boolean,
    val error: Throwable?,
    val gameHeaderModel: GameHeaderModel? = null,
    val loading: Boolean = false,
    val data: List<DisplayableItem>
)
