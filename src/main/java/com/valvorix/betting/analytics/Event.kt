/*
 * Turns analytics events into nested maps with string keys. Each constant overrides one or more of
 * the four builders declared at the bottom; these take zero to three strings and place them into a
 * fixed tree of keys, and some use an argument as a key. A builder a constant does not override
 * falls back to a default that returns an empty map, so calling the wrong arity gives an empty map
 * rather than an error. Constants hold no state, and each overridden builder creates a new map per
 * call.
 */
package com.valvorix.betting.analytics

/**
 * Each constant fixes its own top-level key, but several constants share one. For example,
 * BET_SLIDER_TEXT, BET and BET_REPEAT all emit "bet", so the top-level key alone does not identify
 * the constant that produced a map.
 */
enum class Event {
    // Main
    REFRESH {
        // Flat one-level map, e.g. applyWithParam("x") gives {refresh=x}. The other three builders
        // on REFRESH return the empty default.
        override fun applyWithParam(param: String) = mapOf("refresh" to param)
    },
    CALENDAR {
        // Arguments are positional: param1 is stored under type and param2 under action. Swapping
        // them is not detected, because both are plain strings.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "calendar" to mapOf(
                "type" to param1,
                "action" to param2
            )
        )
    },
    SUBSCRIBE {
        // Positional mapping of param1 to id, param2 to type and param3 to action, e.g.
        // ("7","team","on") gives {subscribe={id=7, type=team, action=on}}.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String) = mapOf(
            "subscribe" to mapOf(
                "id" to param1,
                "type" to param2,
                "action" to param3
            )
        )
    },
    SCROLL {
        override fun applyWithParam(param: String) = mapOf("scroll" to param)
    },
    INFO {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "info" to mapOf(
                "type" to param1,
                "name" to param2
            )
        )
    },

    BET_SLIDER_TEXT {
        // Uses the same "bet" top-level key as BET and BET_REPEAT, but holds only an action entry,
        // and that entry's value is the caller's text.
        override fun applyWithParam(param: String) = mapOf("bet" to mapOf("action" to param))
    },

    // Bets
    BET {
        // The action is fixed to bet. param2 and param3 go one level deeper under merchant, so
        // is_merchant carries whatever string the caller passes, not a Boolean.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String) = mapOf(
            "bet" to mapOf(
                "action" to "bet",
                "value" to param1,
                "merchant" to mapOf(
                    "is_merchant" to param2,
                    "type" to param3
                )
            )
        )
    },
    BET_REPEAT {
        // Same shape as BET except that action is repeat. Keep the two merchant sub-maps in step
        // when changing either one.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String) = mapOf(
            "bet" to mapOf(
                "action" to "repeat",
                "value" to param1,
                "merchant" to mapOf(
                    "is_merchant" to param2,
                    "type" to param3
                )
            )
        )
    },
    CHANGE_DATE {
        // The date string is stored exactly as passed, with no parsing or formatting.
        override fun applyWithParam(param: String) = mapOf("change_date" to mapOf("date" to param))
    },

    // Search
    SEARCH {
        override fun applyWithParam(param: String) = mapOf("search" to param)
    },
    SEARCH_CLICK {
        override fun applyWithParam(param: String) = mapOf("search_click" to param)
    },

    // Filter
    FILTER {
        // param1 becomes the inner key and param2 its value, e.g. ("sport","football") gives
        // {filter={sport=football}}. Callers decide which keys appear.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf("filter" to mapOf(param1 to param2))
    },

    // Chat
    CHAT_MAIN_MESSAGE_SENT {
        // The main entry is fixed to add here, whereas the custom and match variants below put the
        // caller's first argument under add.
        override fun applyWithParam(param: String) = mapOf(
            "chat" to mapOf(
                "main" to "add",
                "is_reply" to param
            )
        )
    },
    CUSTOM_CHAT_MESSAGE_SENT {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "chat" to mapOf(
                "custom" to mapOf(
                    "add" to param1,
                    "is_reply" to param2
                )
            )
        )
    },
    CHAT_MATCH_MESSAGE_SENT {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "chat" to mapOf(
                "match" to mapOf(
                    "add" to param1,
                    "is_reply" to param2
                )
            )
        )
    },

    PUBLIC_CHAT_MESSAGE_BANNED {
        // Takes no argument, and its output is always {chat={main=delete}}. The custom and match
        // bans below instead nest a caller string one level deeper.
        override fun apply() = mapOf("chat" to mapOf("main" to "delete"))
    },
    CUSTOM_CHAT_MESSAGE_BANNED {
        override fun applyWithParam(param: String) = mapOf(
            "chat" to mapOf(
                "custom" to mapOf(
                    "delete" to param
                )
            )
        )
    },
    MATCH_CHAT_MESSAGE_BANNED {
        override fun applyWithParam(param: String) = mapOf(
            "chat" to mapOf(
                "match" to mapOf(
                    "delete" to param
                )
            )
        )
    },

    // Feed
    SHARE {
        // param1 goes under type and param2 under id, the same layout PUSH_GET and PUSH_OPEN use
        // under their own keys.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "share" to mapOf(
                "type" to param1,
                "id" to param2
            )
        )
    },
    START_AUTH {
        override fun applyWithParam(param: String) = mapOf("start_auth" to param)
    },
    AUTH {
        override fun applyWithParam(param: String) = mapOf("auth" to param)
    },
    AUTH_GO_TO {
        override fun applyWithParam(param: String) = mapOf("auth_goto" to param)
    },
    SIGN {
        override fun applyWithParam(param: String) = mapOf("sign" to param)
    },
    SIGN_UP {
        // Shares the sign top-level key with SIGN, but puts a map under it where SIGN puts a plain
        // string.
        override fun applyWithParam(param: String) = mapOf("sign" to mapOf("up" to param))
    },
    RESTORE_PASSWORD {
        override fun apply() = mapOf("password" to "restore")
    },
    COMMENT {
        // param1 is used as the key beneath comment, with is_reply nested under it, e.g.
        // ("add","true") gives {comment={add={is_reply=true}}}.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "comment" to mapOf(
                param1 to mapOf(
                    "is_reply" to param2
                )
            )
        )
    },
    COMMENT_SORT {
        override fun applyWithParam(param: String) = mapOf("comment_sort" to param)
    },
    PUSH_GET {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "push_get" to mapOf(
                "type" to param1,
                "id" to param2
            )
        )
    },
    PUSH_OPEN {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "push_open" to mapOf(
                "type" to param1,
                "id" to param2
            )
        )
    },
    PROFILE_EDIT {
        override fun applyWithParam(param: String) = mapOf("profile_edit" to param)
    },
    GET_MONEY {
        override fun applyWithParam(param: String) = mapOf("get_money" to param)
    },
    RATE_APP {
        override fun applyWithParam(param: String) = mapOf("rate_app" to param)
    },
    AD_CLICK {
        // The order is reversed: param2 becomes the key under provider and param1 becomes its
        // value, e.g. ("banner","adnet") gives {ad_click={provider={adnet=banner}}}. AD_SHOW
        // follows the same rule.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "ad_click" to mapOf(
                "provider" to mapOf(
                    param2 to param1
                )
            )
        )
    },
    AD_SHOW {
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "ad_show" to mapOf(
                "provider" to mapOf(
                    param2 to param1
                )
            )
        )
    },
    FULLSCREEN_AD_CLICK {
        // Shares the ad_click top-level key with AD_CLICK but stores a plain string instead of a
        // provider map, so consumers see two shapes under one key.
        override fun applyWithParam(param: String): Map<String, Any>  = mapOf("ad_click" to param)
    },
    POST_VIEW {
        // Positional mapping of param1 to id, param2 to position and param3 to type.
        override fun applyWithThreeParams(
            param1: String,
            param2: String,
            param3: String
        ) = mapOf(
            "post_view" to mapOf(
                "id" to param1,
                "position" to param2,
                "type" to param3
            )
        )
    },
    RECOMMENDATION_POST_VIEW {
        // Unlike POST_VIEW, position comes first here, and the id comes second, stored under
        // post_id.
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> = mapOf(
            "post_recommendations" to mapOf(
                "position" to param1,
                "post_id" to param2
            )
        )
    },
    COMMENT_POST {
        // Same layout as COMMENT under the comment_post key. param1 becomes a key, so its spelling
        // decides the emitted structure.
        override fun applyWithBiParams(param1: String, param2: String) = mapOf(
            "comment_post" to mapOf(
                param1 to mapOf(
                    "is_reply" to param2
                )
            )
        )
    },
    COMPLAINT {
        override fun applyWithParam(param: String) = mapOf("complaint" to param)
    },

    // Tests
    CHANGE_LANG {
        // The emitted key carries a test_ prefix, as does CHANGE_ODDS below.
        override fun applyWithParam(param: String) = mapOf("test_change_lang" to param)
    },
    CHANGE_ODDS {
        override fun applyWithParam(param: String) = mapOf("test_change_odds" to param)
    },
    DEEP_LINK {
        override fun applyWithParam(param: String) = mapOf("deeplink" to mapOf("link" to param))
    },

    POPUP_DAILY_BONUS {
        // POPUP_DAILY_BONUS answers both one and two arguments. The one-argument form stores a
        // string under popup_daily_bonus and the two-argument form stores a map, so the value's
        // type depends on which builder was called.
        override fun applyWithParam(param: String) = mapOf("popup_daily_bonus" to param)
        override fun applyWithBiParams(param1: String, param2: String) =
            mapOf("popup_daily_bonus" to mapOf(param1 to param2))
    },
    POPUP_DAILY_BONUS_GET {
        // The top-level key is param1 itself rather than a fixed name, so the output lands under
        // whatever key the caller supplies. param2 and param3 go under get.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String): Map<String, Any> =
            mapOf(param1 to mapOf(
                "get" to mapOf(
                    "bookie_name" to param2,
                    "position" to param3
                )
            ))
    },
    POPUP_DAILY_BONUS_SHOW {
        // Gives a map equal to POPUP_DAILY_BONUS.applyWithParam("show").
        override fun apply() = mapOf("popup_daily_bonus" to "show")
    },

    MC_BETS_SCROLL {
        override fun apply() = mapOf("match_center_coeff" to "scroll")
    },
    MC_TOURNAMENT_COLLAPSE_EXPAND {
        // param1 goes under tournament_id and param2 under action. Both are strings, so any id
        // conversion happens before the call.
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> = mapOf(
            "tournament_match_list" to mapOf(
                "tournament_id" to param1,
                "action" to param2
            ))
    },
    // Forecasts Teaser
    FORECASTS_TEASER_MATCH_CLICK {
        // The click value is fixed and only the position comes from the caller.
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "teaser" to mapOf(
                "match" to "click",
                "position" to param
            ))
    },
    FORECASTS_TEASER_OPEN_MATCH_CENTER {
        override fun apply(): Map<String, Any> = mapOf(
            "teaser" to mapOf(
                "match_center" to "click"
            ))
    },
    // Support
    SUPPORT_SCREEN {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "support_screen" to param)
    },
    SUPPORT_SCREEN_CLICK_QUESTION {
        // Shares support_screen with SUPPORT_SCREEN, but holds a map where that constant holds a
        // string.
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "support_screen" to mapOf("question" to param))
    },
    PROFILE_INFO {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "profile_info" to param
        )
    },

    BAN {
        override fun apply(): Map<String, Any> = mapOf(
            "popup_user_banned" to "okay"
        )
    },

    BET_RESULT {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "bet_result" to param
        )
    },

    INFO_WR_ROI {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "info_wr_roi" to param
        )
    },

    PRIZE_BANNER {
        // Constant output with a single entry.
        override fun apply(): Map<String, Any> = mapOf(
            "prize_banner" to "click",
        )
    },

    BOOK_OPEN_SITE_FROM_WIDGET {
        // Same inner key as BOOK_OPEN_SITE, under the widget's top-level key instead of
        // bookie_rating.
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "bookie_rating_widget" to mapOf("click_site" to param)
        )
    },


    BOOK_OPEN_SITE {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf("click_site" to param)
        )
    },

    BOOK_OPEN_FROM_WIDGET {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "bookie_rating_widget" to mapOf("click_card" to param)
        )
    },

    BOOKS_EVENTS {
        // A single caller-chosen pair under bookie_rating. Several constants below also write into
        // bookie_rating, each with a different inner layout.
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(param1 to param2)
        )
    },

    BOOKS_BONUS_EVENTS {
        // If param1 equals "type", mapOf keeps the later pair, so param3 replaces param2 and the
        // inner map has just one entry.
        override fun applyWithThreeParams(
            param1: String,
            param2: String,
            param3: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(
                param1 to param2,
                "type" to param3
            )
        )
    },

    BOOK_REVIEW_CLICK {
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(
                "open_review" to param1,
                "id" to param2
            )
        )
    },

    BOOK_REVIEW_COMMENT {
        // Same shape as COMMENT, but under comment_review.
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "comment_review" to mapOf(
                param1 to mapOf(
                    "is_reply" to param2
                )
            )
        )
    },
    BOOK_PROS_CONS_SCROLL {
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(
                "pros_cons" to param1,
                "scroll_type" to param2
            )
        )
    },

    BOOKS_BONUSES_SLIDE {
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(
                "scroll_bonus" to param1,
                "direction" to param2
            )
        )
    },

    CHANGE_SORTING {
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> = mapOf(
            "bookie_rating" to mapOf(
                "change_sorting" to param1,
                "type" to param2
            )
        )
    },

    // CHAT
    GOTO_MATCH_FROM_CHAT {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf("goto_match" to param)
    },

    INFO_STAT {
        // Two levels of caller-chosen keys, e.g. ("h2h","click","3") gives {info={h2h={click=3}}}.
        // This shares the info top-level key with INFO, INFO_STAT_SHORT and INFO_TOTAL_GOALS.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String): Map<String, Any> = mapOf(
            "info" to mapOf(
                param1 to mapOf(
                    param2 to param3
                )
            )
        )
    },
    INFO_STAT_SHORT {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> = mapOf(
            "info" to mapOf(param1 to param2)
        )
    },
    INFO_TOTAL_GOALS {
        // The click and value keys are fixed, and both of their values come from the caller.
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> = mapOf(
            "info" to mapOf(
                "total" to mapOf(
                    "click" to param1,
                    "value" to param2
                )
            )
        )
    },

    // Story
    STORY_ACTION {
        // One argument stores a string under story_true, and three arguments build a two-level
        // map, so the value type differs by arity. Two arguments fall through to the empty
        // default.
        override fun applyWithParam(param: String): Map<String, Any> = mapOf("story_true" to param)
        override fun applyWithThreeParams(param1: String, param2: String, param3: String): Map<String, Any> = mapOf(
            "story_true" to mapOf(
                param1 to mapOf(
                    param2 to param3
                )
            )
        )
    },

    // Promo Story
    PROMO_STORY_ACTION {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf("promo_story" to param)
        // Same pattern as STORY_ACTION, under promo_story.
        override fun applyWithThreeParams(param1: String, param2: String, param3: String): Map<String, Any> = mapOf(
            "promo_story" to mapOf(
                param1 to mapOf(
                    param2 to param3
                )
            )
        )
    },

    //FEED
    FEED_FORECASTS_COMMENT {
        override fun applyWithParam(param: String): Map<String, Any> = mapOf(
            "comment_feed" to param
        )
    },

    // Main
    CALENDAR_POPUP {
        // The argument itself is the only key, paired with an empty-string value, so the top-level
        // key changes from call to call.
        override fun applyWithParam(param: String) = mapOf(param to "")
    },
    CLICK_BOTTOM_NAVIGATION_TAB {
        override fun applyWithParam(param: String) = mapOf("click_tab" to param)
    },

    // Blog
    BLOG_MENU_OPEN {
        override fun apply() = mapOf("blog_menu" to "open")
    },
    BLOG_MENU_CHOOSE_SECTION {
        override fun applyWithParam(param: String) = mapOf("blog_menu" to mapOf("section" to param))
    },

    // Menu
    CLICK_PROFILE {
        // Takes no argument, and its fixed key maps to an empty string.
        override fun apply() = mapOf("click_profile" to "")
    },
    CLICK_ALL_BETS {
        // Uses the generic click key with a fixed value. CLICK below builds the same kind of flat
        // pair from caller strings, so CLICK.applyWithBiParams("click","all_bets") gives an equal
        // map.
        override fun apply() = mapOf("click" to "all_bets")
    },
    CLICK_SERVICE {
        override fun applyWithParam(param: String) = mapOf("click_service" to param)
    },

    //FORECASTS
    FORECAST_CLICK_MATCH {
        override fun applyWithParam(param: String) = mapOf("click_match" to param)
    },
    FORECAST_CLICK_BET {
        override fun applyWithParam(param: String) = mapOf("click_bet" to param)
    },

    //Daily bonus
    DAILY_BONUS_CLICK {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // A caller-chosen action key param1 sits over a day entry, e.g. ("open","3") gives
            // {daily_bonus={open={day=3}}}.
            return mapOf("daily_bonus" to mapOf(
                param1 to mapOf(
                    "day" to param2
                )
            ))
        }
    },
    DAILY_BONUS_SCROLL {
        override fun applyWithParam(param: String): Map<String, Any> {
            // Shares daily_bonus with DAILY_BONUS_CLICK, with a fixed scroll key in place of a
            // caller key.
            return mapOf("daily_bonus" to mapOf("scroll" to param))
        }
    },
    //Verify
    VERIFY {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf("verify" to param)
        }
    },
    VERIFY_ACTION {
        override fun applyWithBiParams(
            param1: String,
            param2: String
        ): Map<String, Any> {
            // VERIFY and VERIFY_ACTION share the verify key: the first stores a string and this
            // one stores a single caller-chosen pair.
            return mapOf("verify" to mapOf(
                param1 to param2
            ))
        }
    },
    // AGE
    AGE_POPUP {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf("age_popup" to param)
        }
    },

    //Facebook deffered deeplinks
    FB_DEFERRED_DEEPLINK {
        // No argument, and the fixed key maps to an empty string.
        override fun apply(): Map<String, Any> = mapOf("fb_screen" to "")
    },

    // Rating
    CHANGE_RATING {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf("change_rating" to param)
        }
    },

    // Chat
    DELETE_CHAT {
        // Here chat holds a plain string, while most other chat constants put a map under chat, so
        // consumers must handle both shapes.
        override fun apply(): Map<String, Any> = mapOf("chat" to "delete_chat")
    },

    CHAT_EDITOR {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf("chat" to mapOf("editor" to param))
        }
    },
    CHAT_EDITOR_TYPING {
        override fun applyWithParam(param: String): Map<String, Any> {
            // Three fixed levels: chat, editor and typing. CHAT_EDITOR puts a string at the editor
            // level, where this constant puts the typing map.
            return mapOf("chat" to mapOf("editor" to mapOf("typing" to param)))
        }
    },
    CHAT_SELECT {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // param1 becomes the key under select and param2 its value.
            return mapOf("chat" to mapOf("select" to mapOf(param1 to param2)))
        }
    },
    SELECT_CHAT_TAB {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf("chats" to mapOf("click_icon" to param))
        }
    },

    CLICK {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // The whole output is one pair built from the two caller strings, with no fixed key at
            // any level.
            return mapOf(param1 to param2)
        }
    },

    LOAD_MORE_BUTTON {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // LOAD_MORE_BUTTON and FORECASTS_SHOWN build the same predictions nesting under
            // different top-level keys, each ending in a single caller-chosen pair.
            return mapOf(
                "show_more_button" to mapOf(
                    "predictions" to mapOf(param1 to param2)
                )
            )
        }
    },
    FORECASTS_SHOWN {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(
                "scroll_view" to mapOf(
                    "predictions" to mapOf(param1 to param2)
                )
            )
        }
    },

    CONTEST_TEASER {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // The two-argument form nests id and name under click_button, and the one-argument
            // form below puts a plain string under the same contests_teaser key.
            return mapOf(
                "contests_teaser" to mapOf(
                    "click_button" to mapOf(
                        "id" to param1,
                        "name" to param2
                    )
                )
            )
        }

        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(
                "contests_teaser" to param
            )
        }

    },
    CONTEST_FEED {
        // CONTEST_FEED answers one or two arguments. The value under contests_feed is a string or
        // a single-pair map, depending on which builder is called.
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(
                "contests_feed" to param
            )
        }

        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(
                "contests_feed" to mapOf(
                    param1 to param2
                )
            )
        }

    },
    CONTEST_RESPONSE {
        // Same dual-arity pattern as CONTEST_FEED, under contest_response.
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(
                "contest_response" to mapOf(
                    param1 to param2
                )
            )
        }
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(
                "contest_response" to param
            )
        }
    },
    CONTEST_COMPLAINT {
        override fun applyWithParam(param: String): Map<String, Any> {
            // Only the send value comes from the caller.
            return mapOf(
                "contest_complaint" to mapOf(
                    "send" to param
                )
            )
        }
    };

    /**
     * These are the defaults every constant inherits. A builder that a constant leaves
     * unoverridden returns an empty map, e.g. REFRESH.apply() is empty. Overrides may return
     * narrower inferred types such as Map<String, String>, because Map is covariant in its value
     * type.
     */
    open fun applyWithParam(param: String) = emptyMap<String, Any>()
    open fun applyWithBiParams(param1: String, param2: String) = emptyMap<String, Any>()
    open fun applyWithThreeParams(param1: String, param2: String, param3: String) = emptyMap<String, Any>()
    /**
     * The zero-argument builder emits something only for the constants that override it, such as
     * BAN or RESTORE_PASSWORD.
     */
    open fun apply() = emptyMap<String, Any>()
}
