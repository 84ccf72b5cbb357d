/*
 * Maps app-side enums and flags to the fixed strings and initiator values sent with analytics
 * events. Every function is pure and reads only its arguments, so the same input always gives the
 * same value. Several boolean mappers turn a flag into a pair of labels, and the order of the pair
 * differs from function to function.
 */
package com.valvorix.betting.utils

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.model.UserRolesModel

object AnalyticsFunctions {

    /**
     * ANALYTICS is sent as "all" and MMA as "ufc-mma-box", and the other types use their own short
     * names; the exhaustive when fails to compile if a new type is added without a mapping.
     */
    fun getBlogListAnalyticsType(type: PostListTypeEnum): String =
        when(type) {
            PostListTypeEnum.ANALYTICS -> "all"
            PostListTypeEnum.WIKI -> "wiki"
            PostListTypeEnum.HOCKEY -> "hockey"
            PostListTypeEnum.TENNIS -> "tennis"
            PostListTypeEnum.BASKETBALL -> "basketball"
            PostListTypeEnum.MMA -> "ufc-mma-box"
            PostListTypeEnum.STRATEGY -> "wiki-strategy"
            PostListTypeEnum.TERMS -> "wiki-terms"
            PostListTypeEnum.INSIDES -> "insides"
            PostListTypeEnum.ODDS -> "odds"
            PostListTypeEnum.RESEARCH -> "research"
            PostListTypeEnum.US -> "us"
            PostListTypeEnum.FUN -> "fun"
        }

    /**
     * Moderator is checked first, so a model with both flags reports "moderator", and a null model
     * reports "user".
     */
    fun getUserRoleAnalyticsValue(model: UserRolesModel?): String =
        if (model?.moderator == true) "moderator"
        else if (model?.communityModerator == true) "community_moderator"
        else "user"

    /**
     * Only the exact string "ru" counts as switching to Russian; any other value, including "RU"
     * or "en", reports "from_ru_to_en".
     */
    fun getLangChangeAnalyticsValue(locale: String): String =
        if (locale == "ru") "from_en_to_ru" else "from_ru_to_en"

    fun getFavTypeAnalyticsValue(type: UserFavoriteType): String =
        when(type) {
            UserFavoriteType.TOURNAMENT -> "tournament"
            UserFavoriteType.USER -> "user"
            UserFavoriteType.MATCH -> "match"
            UserFavoriteType.TEAM -> "team"
        }

    /**
     * Email sign-in always reports the tour screen with the "auth"/"email" parameters, and other
     * sign-ins pass the caller's screen map through unchanged.
     */
    fun getAuthViaTypeAnalyticsValue(isEmail: Boolean, fromScreenAnalytics: Map<String, Any?>) =
        if (isEmail) Screen.TOUR.applyWithBiParams("auth", "email") else fromScreenAnalytics

    /**
     * Each favorite type picks the subscription initiator of the same kind, and the when must stay
     * exhaustive.
     */
    fun getAuthAnalyticsInitiator(type: UserFavoriteType): AnalyticsAuthInitiator =
        when(type) {
            UserFavoriteType.TOURNAMENT -> AnalyticsAuthInitiator.SUBSCRIPTION_TO_TOURNAMENT
            UserFavoriteType.USER -> AnalyticsAuthInitiator.SUBSCRIPTION_TO_USER
            UserFavoriteType.MATCH -> AnalyticsAuthInitiator.SUBSCRIPTION_TO_MATCH
            UserFavoriteType.TEAM -> AnalyticsAuthInitiator.SUBSCRIPTION_TO_TEAM
        }

    /**
     * These three flag mappers send "1" or "0" as strings, not numbers.
     */
    fun getReplyAnalyticsValue(enabled: Boolean) =
        if (enabled) "1" else "0"

    fun getReplyActionAnalyticsValue(enabled: Boolean) =
        if (enabled) "1" else "0"

    fun getSubscribeActionAnalyticsValue(enabled: Boolean) =
        if (enabled) "1" else "0"

    /**
     * Every header type other than RULES falls to "result".
     */
    fun getGameReadMoreValue(gameHeaderType: GameHeaderType): String =
        if (gameHeaderType == GameHeaderType.RULES) "rules" else "result"
    //either rules or result

    fun getSwipeDirectionAnalyticsValue(isLeft: Boolean) =
        if (isLeft) "swipe_left" else "swipe_right"

    fun getSwitchMatchesTypeAnalyticsValue(isHome: Boolean) =
        if (isHome) "home" else "away"

    /**
     * Only SUBSCRIPTIONS gives "main_subscriptions", and every other feed type reports "main_all".
     */
    fun getMainFeedTypeValue(type: FeedType): String =
        if (type == FeedType.SUBSCRIPTIONS) "main_subscriptions" else "main_all"

    fun getOnBoardingShowValue(isShown: Boolean) =
        if (isShown) "show" else "hide"

    fun getAgePopupAnalyticsValue(confirmed: Boolean) =
        if (confirmed) "yes" else "no"

    fun getAuthScreenShowValue(isTest: Boolean) =
        if (isTest) "test" else "control"

    /**
     * Only a strictly increasing index gives "left", so 2 to 3 is "left", while 3 to 2, and also 3
     * to 3, is "right".
     */
    fun getBookiePrizesScrollAnalyticsValue(from: Int, to: Int) =
        if (from < to) "left" else "right"

    fun getCustomChatsAnalyticsValue(isMy: Boolean) =
        if (isMy) "my" else "custom_chats"

    /**
     * The label is the action the toggle now offers: an expanded item reports "hide" and a
     * collapsed one reports "show".
     */
    fun getExpandAnalyticsValue(isExpanded: Boolean) =
        if (isExpanded) "hide" else "show"

    /**
     * Here the label follows the state itself, so a collapsed tour reports "collapse".
     */
    fun getTourExpandAnalyticsValue(isCollapsed: Boolean) =
        if (isCollapsed) "collapse" else "expand"
}
