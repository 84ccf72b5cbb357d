package com.valvorix.betting.presenter.impl

/**
 * Loads the odds of the given matches for the bet screen (OddsListPresenterImpl).
 */
interface OddsListPresenter {
    fun getOddsList(matchIds: Array<String>, options: Map<String, String>)
}
