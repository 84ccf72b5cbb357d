package com.valvorix.betting.presenter.impl

/**
 * Loads the rating list, alone or together with one user's place in it (RatingPresenterImpl).
 */
interface RatingPresenter {
    fun getRatingList(options: Map<String, String>)
    fun getRatingByUserId(optionsWithId: Map<String, String>, options: Map<String, String>)
}
