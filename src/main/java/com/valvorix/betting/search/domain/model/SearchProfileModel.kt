/*
 * Represents a user found by search and can convert it into a FollowerModel.
 */
package com.valvorix.betting.search.domain.model

import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.search.domain.model.item.SearchItem

data class SearchProfileModel(
    val id: String,
    val name: String,
    val avatar: String?,
    val roi: Float,
    val winRate: Float,
    var isItemFavorite: Boolean
): SearchItem(id) {

    /**
     * Copies id, name, avatar and roi, maps isItemFavorite to isFavorite and passes isLast
     * inherited from SearchItem; winRate is not carried over.
     */
    fun toFollowerUserModel(): FollowerModel {
        return FollowerModel(
            id = id,
            name = name,
            avatar = avatar,
            roi = roi,
            isFavorite = isItemFavorite,
            isLast = isLast,
        )
    }
}
