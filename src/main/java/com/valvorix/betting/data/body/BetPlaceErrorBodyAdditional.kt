/*
 * Extra error detail that carries an optional new rate, read from the "new_rate" field.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class BetPlaceErrorBodyAdditional(
    @SerializedName("new_rate") val newRate: Float? = null
)
