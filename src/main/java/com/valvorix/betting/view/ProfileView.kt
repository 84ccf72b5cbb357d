/*
 * Callback contract for loading a profile, or a connection-error callback.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserProfileModel

interface ProfileView : ErrorView {
    fun onProfile(profile: UserProfileModel)
    fun onProfileConnectionError()
}
