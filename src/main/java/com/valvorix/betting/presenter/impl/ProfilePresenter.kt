package com.valvorix.betting.presenter.impl

/**
 * Loads a user's profile by id (ProfilePresenterImpl).
 */
interface ProfilePresenter {
    fun getProfile(id: String)
}
