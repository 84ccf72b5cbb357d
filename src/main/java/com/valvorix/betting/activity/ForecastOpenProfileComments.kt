/*
 * Routes a ProfileModel to ForecastActivity.openProfile, while ForecastOpenForecastProfile reaches
 * the ForecastModel overload instead.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.model.ProfileModel

internal class ForecastOpenProfileComments(private val activity: ForecastActivity) : (com.valvorix.betting.model.ProfileModel) -> Unit {
    override fun invoke(profile: ProfileModel) {
        activity.openProfile(profile)
    }
}
