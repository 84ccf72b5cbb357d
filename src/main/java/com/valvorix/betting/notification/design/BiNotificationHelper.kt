/*
 * Maps notification type keys to the GreenNotification that designs each one, overriding the base
 * helper's types. It also defines the action strings that several designs put in the action extra
 * of their MainActivity intent. Every map entry is constructed eagerly along with this helper, so
 * each design's intents are built at that moment.
 */
package com.valvorix.betting.notification.design

import android.content.Context
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.notification.GreenNotification
import com.valvorix.betting.notification.GreenNotificationHelper

class BiNotificationHelper(context: Context, analytics: Analytics) :
    GreenNotificationHelper(context, analytics) {

    /**
     * These are values for the action extra. ChatReplyNotification, ForecastsNotification,
     * MakeBetSuggestNotification and MatchCenterNotification each put one of them on their
     * MainActivity intent.
     */
    companion object {
        val ACTION_MATCH_CENTER = "match_center"
        val ACTION_NEW_FORECAST = "new_forecast"
        val ACTION_ALL_FORECAST = "all_forecasts"
        val ACTION_BET_RESULT = "bet_result"
        val ACTION_RATING = "week_rating"

        val ACTION_OPEN_PROFILE = "open_profile"

        val ACTION_OPEN_CHAT = "open_chat"

        val ACTION_RATING_FIRST_DAY = "rating_first_day"
    }

    /**
     * Keys are exact, case-sensitive strings, so RET1_PUSH must match as written.
     * ChatReplyNotification and MatchChatReplyNotification each appear under two keys, as separate
     * instances with the same settings.
     */
    override val types = hashMapOf<String, GreenNotification>(
        "match" to MatchInfoNotification(context),
        "bi_new_bet" to NewForecastNotification(context),

        "bi_bet_result" to BetResultNotification(context),
        "bi_bet_suggest" to MakeBetSuggestNotification(context),
        "bi_rating" to RatingNotification(context),
        "bi_new_subscriber" to NewSubscriberNotification(context),
        "bi_like" to NewLikeNotification(context),
        "bi_comment" to NewCommentNotification(context),
        "bi_match_center" to MatchCenterNotification(context),
        "bi_forecast" to ForecastNotification(context),
        "bi_forecasts" to ForecastsNotification(context),
        "bi_blogpost" to BlogPostNotification(context),
        "bi_chat" to ChatReplyNotification(context),
        "bi_match_chat" to MatchChatReplyNotification(context),
        "RET1_PUSH" to RatingFirstDayNotification(context),

        "main_chat_reply" to ChatReplyNotification(context),
        "match_chat_reply" to MatchChatReplyNotification(context),

        "bet_reply" to BetReplyNotification(context),
        "post_reply" to PostCommentReplyNotification(context)
    )
}
