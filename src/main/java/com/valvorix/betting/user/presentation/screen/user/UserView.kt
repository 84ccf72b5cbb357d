/*
 * Calls the presenter makes on the user screen. The AddToEndSingle calls keep only their latest
 * value for a re-attached view; the error goes out once.
 */
package com.valvorix.betting.user.presentation.screen.user

import com.valvorix.betting.model.ProfileExtendedModel
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UserView : MvpView {

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

    @AddToEndSingle
    fun showProfile(profile: ProfileExtendedModel)

    @AddToEndSingle
    fun subscribedCountChanged(subscribedCount: Int)

    @OneExecution
    fun onProfileConnectionError()
}
