/*
 * Declares user lookups for the match center, both of which may return null, and a suspending
 * check of whether to show the ad popup.
 */
package com.valvorix.betting.mc.interactor

import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.UserSessionModel

interface MatchCenterInteractor {
    fun getUserSessionModel(): UserSessionModel?

    fun getUserProfileModel(): ProfileExtendedModel?

    suspend fun isNeedShowAdPopup(): Boolean
}
