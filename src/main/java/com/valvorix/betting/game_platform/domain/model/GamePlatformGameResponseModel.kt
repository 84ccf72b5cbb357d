/*
 * Holds one fetch result: items, header, error, a more-pages flag and child paging info keyed by
 * string. Every field has a default, so a bare instance means no items, no error and no more
 * pages.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GamePlatformGameResponseModel(
    val hasMore: Boolean = false,
    val error: Throwable? = null,
    val gameHeaderModel: GameHeaderModel? = null,
    val data: List<DisplayableItem> = emptyList(),
    val childrenOffsets: Map<String, ChildrenPagesInfoModel> = emptyMap()
)
