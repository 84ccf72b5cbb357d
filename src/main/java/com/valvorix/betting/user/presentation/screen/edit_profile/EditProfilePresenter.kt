/*
 * Presenter contract for submitting profile edits, with every field optional and defaulting to
 * null.
 */
package com.valvorix.betting.user.presentation.screen.edit_profile

import com.valvorix.betting.presenter.impl.AbstractPresenter

interface EditProfilePresenter : AbstractPresenter {
    fun updateUserProfile(name: String? = null, avatar: String? = null, about: String? = null, locale: String? = null)
}
