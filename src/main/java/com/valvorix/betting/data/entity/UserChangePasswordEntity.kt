/*
 * Carries a single changed flag, false when the JSON omits it.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class UserChangePasswordEntity {

    @SerializedName("changed")
    val changed: Boolean = false
}
