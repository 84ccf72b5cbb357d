package com.valvorix.betting.main

import com.valvorix.betting.model.TopRankingUserModel

/**
 * Top users offered for following.
 */
data class SubscribeTopUsersEventModel(
    val list: List<TopRankingUserModel>
) : NotificationsEvents()
