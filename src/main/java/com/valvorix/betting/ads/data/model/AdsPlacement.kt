/*
 * Lists ad placements, each pairing an ad unit path with a custom-format template id; only
 * DAILY_BONUSES departs from the shared default template.
 */
package com.valvorix.betting.ads.data.model

/**
 * templateId has a default and comes first, so entries pass unitId by name.
 */
enum class AdsPlacement(
    val templateId: String = "12026910",
    val unitId: String
) {
    RATING_PROMO(unitId = "/AD_MANAGER_NETWORK_CODE/BI_PopUp_Bonus"),
    BET(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Tip_Apps"),
    CHAT(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Chat_Message"),
    FULL_SCREEN(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Fullscreen"),
    MATCH_MC_RATING_BAND(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Apps_Native"),
    COMMENTS_FORECAST_LIST_NATIVE(unitId = "/AD_MANAGER_NETWORK_CODE/BI_App_Feed_Native"),
    POST_NATIVE(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Post_Native"),
    FORECAST_BET_REPEAT(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Repeat_Bet_App"),
    WN_LIVE_MATCH_TV(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Broadcast"),
    /**
     * Both arguments are named, so their order here does not matter.
     */
    DAILY_BONUSES(templateId = "12037954", unitId = "/AD_MANAGER_NETWORK_CODE/BI_Daily_Bonus_App"),
    TEASER(unitId = "/AD_MANAGER_NETWORK_CODE/BI_Teaser_Native"),
}
