/*
 * Keeps nullable home and away flag strings private and exposes them only through getters.
 */
package com.valvorix.betting.model

class PlaceFlagModel(
    private var homeFlag: String? = null,
    private var awayFlag: String? = null
) {
    fun getHomeFlag() = homeFlag

    fun getAwayFlag() = awayFlag
}
