/*
 * Pairs an offset with a total count to track paging through one list of child items.
 */
package com.valvorix.betting.game_platform.domain.model

data class ChildrenPagesInfoModel(
    val offset: Int,
    val totalCount: Int
)
