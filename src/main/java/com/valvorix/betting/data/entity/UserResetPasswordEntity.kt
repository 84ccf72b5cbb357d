/*
 * Carries a single sent flag, false when the JSON key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class UserResetPasswordEntity {

    @SerializedName("sent")
    val sent: Boolean = false
}
