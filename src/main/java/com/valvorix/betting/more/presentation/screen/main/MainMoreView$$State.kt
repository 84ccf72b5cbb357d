/*
 * Records each MainMoreView call as a command in Moxy's command buffer and forwards it to attached
 * views. Each method registers its command with beforeApply and returns early when no view is
 * attached. Otherwise it calls every attached view and then afterApply. The command's strategy
 * decides what a view attached later receives: the latest setData list, or a settings or prize
 * dialog call that is still pending.
 */
package com.valvorix.betting.more.presentation.screen.main

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `MainMoreView$$State` : MvpViewState<MainMoreView>(), MainMoreView {

    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        // beforeApply runs before the view check, so the command is buffered even with no view
        // attached and is replayed when one attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setData(data)
        }

        // afterApply lets the strategy prune the buffer once the call has reached the views.
        viewCommands.afterApply(command)
    }

    override fun showSettings() {
        val command = ShowSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSettings()
        }

        viewCommands.afterApply(command)
    }

    override fun showPrizeDialog(prizes: List<SponsorDailyPrizeModel>, dayToShow: Int) {
        val command = ShowPrizeDialogCommand(prizes, dayToShow)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPrizeDialog(prizes, dayToShow)
        }

        viewCommands.afterApply(command)
    }

    inner class SetDataCommand(val data: List<DisplayableItem>) :
        ViewCommand<MainMoreView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainMoreView) {
            view.setData(data)
        }
    }

    inner class ShowSettingsCommand :
        ViewCommand<MainMoreView>("showSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainMoreView) {
            view.showSettings()
        }
    }

    inner class ShowPrizeDialogCommand(
        val prizes: List<SponsorDailyPrizeModel>,
        val dayToShow: Int
    ) : ViewCommand<MainMoreView>("showPrizeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainMoreView) {
            view.showPrizeDialog(prizes, dayToShow)
        }
    }

}
