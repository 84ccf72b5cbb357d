/*
 * This is the contract the presenter calls on the fragment. @AddToEndSingle keeps only the latest
 * call of each method in Moxy's queue for replay.
 */
package com.valvorix.betting.user.presentation.screen.statistic

import com.valvorix.betting.model.UserStatisticModel

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface UserStatisticView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun onStatistic(data: UserStatisticModel)
    fun onStatisticError()
}
