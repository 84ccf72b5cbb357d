/*
 * Receives an edited profile; connection errors go through ConnectionErrorView's data-or-empty
 * routing.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserProfileModel

interface EditProfileView : ConnectionErrorView, ErrorView {
    fun onEditProfile(profile: UserProfileModel)
}
