/*
 * Declares the callbacks of the bettor profile screen. By default each one keeps only its latest
 * call for views that attach later, while the three marked OneExecution are delivered once.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import com.valvorix.betting.model.ProfileExtendedModel

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BettorView : MvpView {

    fun profileLoaded(profileModel: ProfileExtendedModel)

    fun bindFollowers(followersCount: Int)

    fun setProgressVisible(visible: Boolean)

    @OneExecution
    fun showAuth()

    @OneExecution
    fun onAddToFavorites()

    @OneExecution
    fun onRemoveFromFavorites()

    fun onChangeFavoritesError(withMessage: Boolean)
}
