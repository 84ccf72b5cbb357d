/*
 * Maps each main tab to its position index and analytics label.
 */
package com.valvorix.betting.main

enum class MainScreensEnum(val position: Int, val analyticsValue: String) {
    TAB_FORECASTS(0, "main"),
    TAB_USER_RATINGS(1, "rating"),
    TAB_MATCH_CENTER(2, "mc"),
    TAB_CHAT(3, "chat"),
    TAB_MORE(4, "more")
}
