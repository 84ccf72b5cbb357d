/*
 * Callback contract for profile creation: a profile model, or a connection-error callback.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserProfileModel

interface CreateProfileView : ErrorView {
    fun onCreateProfile(profile: UserProfileModel)
    fun onCreateProfileConnectionError()
}
