/*
 * Builds the nested maps that name each analytics screen. Each constant overrides only the arities
 * it supports: no arguments, one, two or three strings. The four open functions at the bottom
 * return an empty map, so calling an arity a constant does not override fails silently with an
 * empty result. The results are read-only maps of the shape YandexTracker.screen takes as its
 * screen argument. The bookmaker screens, apart from BOOK_BONUSES, use the current language code
 * as their top-level key.
 */
package com.valvorix.betting.analytics

import com.valvorix.betting.utils.LocaleUtils

enum class Screen {
    PREDICTIONS {
        override fun applyWithParam(param: String): Map<String, Any> {
            // With "football" this returns {predictions={main=football}}.
            return mapOf(Pair("predictions", mapOf(Pair("main", param))))
        }
    },
    BET_PREDICTIONS {
        override fun applyWithParam(param: String): Map<String, Any> {
            // The value sits three levels deep, so "x" gives {predictions={type={bet=x}}}.
            return mapOf(Pair("predictions", mapOf(Pair("type", mapOf(Pair("bet", param))))))
        }
    },
    BET {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("bet", param))
        }
    },
    MATCHES {
        // param1 becomes the inner key chosen by the caller, so ("live", "today") gives
        // {matches={live=today}}.
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(Pair("matches", mapOf(Pair(param1, param2))))
        }
    },
    PROFILE {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(Pair("profile", mapOf(Pair(param1, param2))))
        }
    },
    SEARCH_ALL {
        override fun apply(): Map<String, Any> {
            // The empty-string value carries nothing; the key alone marks the screen. The other
            // no-argument screens follow the same pattern.
            return mapOf(Pair("search", ""))
        }
    },
    MATCH {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // The two-argument form has only match_id and type. The single-argument form is not
            // overridden and returns an empty map.
            return mapOf(Pair("match", mapOf(Pair("match_id", param1), Pair("type", param2))))
        }

        override fun applyWithTrioParams(param1: String, param2: String, param3: String): Map<String, Any> {
            // This is the same map as the two-argument form plus a sport entry, giving
            // {match={match_id=p1, type=p2, sport=p3}}.
            return mapOf(Pair("match", mapOf(Pair("match_id", param1), Pair("type", param2), Pair("sport", param3))))
        }
    },
    PREDICTION_NOTE {
        override fun apply(): Map<String, Any> {
            return mapOf(Pair("prediction_note", ""))
        }
    },
    RATING {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("rating", mapOf(Pair("type", param))))
        }
    },
    AUTH {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("auth", param))
        }
    },
    TOUR {
        override fun applyWithParam(param: String): Map<String, Any> {
            // The one-argument form stores the value flat under "tour", while the two-argument
            // form below nests a caller-chosen key.
            return mapOf(Pair("tour", param))
        }

        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            return mapOf(Pair("tour", mapOf(Pair(param1, param2))))
        }
    },
    TOUR_PASSWORD_RESTORE {
        override fun apply(): Map<String, Any> {
            // This is the RESTORE_PASSWORD map {auth={password=restore}} wrapped one level deeper
            // under "tour".
            return mapOf(Pair("tour", mapOf(Pair("auth", mapOf(Pair("password", "restore"))))))
        }
    },
    TOUR_SEARCH {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // Unlike TOUR's two-argument form, the inner keys here are fixed, so ("3", "q") gives
            // {tour={number=3, search=q}}.
            return mapOf(Pair("tour", mapOf(Pair("number", param1), Pair("search", param2))))
        }
    },
    SIGN_UP {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("sign", param))
        }
    },
    RESTORE_PASSWORD {
        override fun apply(): Map<String, Any> {
            // The same nested auth/password map appears under "tour" in TOUR_PASSWORD_RESTORE.
            return mapOf(Pair("auth", mapOf(Pair("password", "restore"))))
        }
    },
    CHAT {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("chat", param))
        }
    },
    CUSTOM_CHAT {
        override fun applyWithParam(param: String): Map<String, Any> {
            // CUSTOM_CHAT, CUSTOM_CHAT_DESCRIPTION and CHAT_MATCH all share the top-level key
            // "chat" with CHAT and differ only in nesting.
            return mapOf(Pair("chat", mapOf(Pair("custom", param))))
        }
    },
    CUSTOM_CHAT_DESCRIPTION {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("chat", mapOf(Pair("custom", mapOf(Pair("description", param))))))
        }
    },
    CHAT_MATCH {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("chat", mapOf(Pair("match", param))))
        }
    },
    CHATS {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("chats", param))
        }
    },
    PREDICTION {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("prediction", param))
        }
    },
    RULES {
        override fun apply(): Map<String, Any> {
            return mapOf(Pair("rules", ""))
        }
    },
    SETTINGS {
        override fun apply(): Map<String, Any> {
            return mapOf(Pair("settings", ""))
        }
    },
    POST {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("post", param))
        }
    },
    POST_COMMENTS {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // param1 is stored under "comments" and param2 under "type" in one inner map.
            return mapOf(Pair("post", mapOf(Pair("comments", param1), Pair("type", param2))))
        }
    },
    POSTS_LIST {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("posts", mapOf(Pair("type", param))))
        }
    },
    BOOKS_RATINGS {
        override fun apply(): Map<String, Any> {
            // The language code is read on each call, so the same screen gets a different
            // top-level key per locale. Its value is the plain string "bookmakers".
            return mapOf(Pair(LocaleUtils.getLanguage(), "bookmakers"))
        }
    },
    BOOK {
        override fun applyWithParam(param: String): Map<String, Any> {
            // With param "x" the result is {<language>={bookmakers=x}}.
            return mapOf(Pair(LocaleUtils.getLanguage(), mapOf(Pair("bookmakers", param))))
        }
    },
    BOOK_BONUSES {
        override fun applyWithParam(param: String): Map<String, Any> {
            // This one has no language key. The caller's value becomes the inner key, with the
            // constant "bonuses" as its value.
            return mapOf(Pair("bookmakers", mapOf(Pair(param, "bonuses"))))
        }
    },
    BOOKS_SCREENS {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // The caller-chosen key/value pair sits three levels deep, under the language code and
            // then "bookmakers".
            return mapOf(Pair(LocaleUtils.getLanguage(), mapOf(Pair("bookmakers", mapOf(Pair(param1, param2))))))
        }
    },
    STORY {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("story", param))
        }
    },
    MORE {
        override fun apply(): Map<String, Any> {
            return mapOf(Pair("more", ""))
        }
    },
    VERIFICATION {
        override fun applyWithParam(param: String): Map<String, Any> {
            return mapOf(Pair("verification", param))
        }

        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // This has the same split as TOUR: flat with one argument, caller-keyed nesting with
            // two.
            return mapOf(Pair("verification", mapOf(Pair(param1, param2))))
        }
    },
    CONTEST_FEED {
        override fun applyWithBiParams(param1: String, param2: String): Map<String, Any> {
            // param1 is stored under "id" and param2 under "name".
            return mapOf(Pair("contests_feed", mapOf(Pair("id", param1), Pair("name", param2))))
        }
    };

    /**
     * This default makes every constant answer every arity; for example,
     * SEARCH_ALL.applyWithParam("x") returns {} without error.
     */
    open fun applyWithParam(param: String): Map<String, Any> = emptyMap()
    open fun applyWithBiParams(param1: String, param2: String): Map<String, Any> = emptyMap()
    open fun applyWithTrioParams(param1: String, param2: String, param3: String): Map<String, Any> = emptyMap()
    open fun apply(): Map<String, Any> = emptyMap()
}
