/*
 * Callbacks the presenter uses to deliver an updated profile or a connection failure to the
 * screen.
 */
package com.valvorix.betting.user.presentation.screen.edit_profile

import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.view.ErrorView

interface EditProfileView : ErrorView {
    fun onEditProfile(profile: ProfileExtendedModel)
    fun onEditProfileConnectionError()
}
