/*
 * Implements TopBooksView as a buffering proxy. Each call wraps its argument in a command, records
 * it in viewCommands, forwards it to every attached view, and then marks it applied. With no view
 * attached, the recorded command waits until a view attaches.
 */
package com.valvorix.betting.rb.presentation.screen.top

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `TopBooksView$$State` : MvpViewState<TopBooksView>(), TopBooksView {
    override fun setData(displayableItems: List<DisplayableItem>) {
        val setDataCommand = SetDataCommand(displayableItems)
        viewCommands.beforeApply(setDataCommand)
        // Returns before afterApply when no view is attached, which leaves the command queued for
        // later delivery.
        if (hasNotView()) return
        views.forEach { it.setData(displayableItems) }
        viewCommands.afterApply(setDataCommand)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        val setRefreshEnabledCommand = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(setRefreshEnabledCommand)
        if (hasNotView()) return
        views.forEach { it.setRefreshEnabled(enabled) }
        viewCommands.afterApply(setRefreshEnabledCommand)
    }

    inner class SetDataCommand(val displayableItems: List<DisplayableItem>) :
        ViewCommand<TopBooksView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TopBooksView) {
            view.setData(displayableItems)
        }
    }

    inner class SetRefreshEnabledCommand(val enabled: Boolean) :
        ViewCommand<TopBooksView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TopBooksView) {
            view.setRefreshEnabled(enabled)
        }
    }
}
