/*
 * Holds one on/off flag per event key, and Gson maps each flag to its SerializedName key. Every
 * flag defaults to true except yellowCard and beforeMatchStart. Because every parameter has a
 * default, Kotlin emits a no-argument constructor, so when Gson uses it, keys missing from the
 * JSON keep these defaults.
 */
package com.valvorix.betting.model

import com.google.gson.annotations.SerializedName

class TypesModel(
    @SerializedName("MATCH_START")
    var matchStart: Boolean = true,
    @SerializedName("GOAL")
    var goal: Boolean = true,
    @SerializedName("BREAK")
    var halfTime: Boolean = true,
    @SerializedName("YELLOW_CARD")
    var yellowCard: Boolean = false,
    @SerializedName("RED_CARD")
    var redCard: Boolean = true,
    @SerializedName("BEFORE_MATCH_START")
    var beforeMatchStart: Boolean = false,
    @SerializedName("BET_RESULT")
    var betResult: Boolean = true,
    @SerializedName("BET_NEW_LIKE")
    var betNewLike: Boolean = true,
    @SerializedName("BET_NEW_COMMENT")
    var betNewComment: Boolean = true,
    @SerializedName("NEW_BETS")
    var newBets: Boolean = true,
    @SerializedName("MATCH_END")
    var matchEnd: Boolean = true,
    @SerializedName("BET_SUGGEST")
    var betSuggest: Boolean = true,
    @SerializedName("BET_NEW_SUBSCRIBER")
    var betNewSubscriber: Boolean = true,
    @SerializedName("BET_USER_RATING")
    var betUserRating: Boolean = true,
    @SerializedName("BET_CHAT_REPLY")
    var betChatReply: Boolean = true,
    @SerializedName("BET_CUSTOM")
    var betCustom: Boolean = true
)
