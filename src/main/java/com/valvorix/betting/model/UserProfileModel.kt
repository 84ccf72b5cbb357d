package com.valvorix.betting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bettor's profile from the old REST API, as the profile screens show it: the balance and the
 * rating place (rate) next to the ROI, and the counts of the people followed (subscribedCount) and
 * following (subscribersCount). Parcelable, so a screen can be opened with it.
 */
@Parcelize
data class UserProfileModel(
    val id: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val roi: Float = 0f,
    val about: String? = null,
    val balance: Float = 0f,
    val rate: Int = 0,
    val subscribersCount: Int = 0,
    val subscribedCount: Int = 0
) : Parcelable
