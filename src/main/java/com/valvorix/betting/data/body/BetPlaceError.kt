/*
 * Gson model for a failed bet placement response, which wraps the nested error body under the
 * "error" key.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class BetPlaceError {
    @SerializedName("error") var error: BetPlaceErrorBody? = null
        private set
}
