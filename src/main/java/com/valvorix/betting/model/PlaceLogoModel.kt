/*
 * Holds optional home and away logo strings, both null by default.
 */
package com.valvorix.betting.model

class PlaceLogoModel(
    val homeLogo: String? = null,
    val awayLogo: String? = null
)
