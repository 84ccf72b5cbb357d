/*
 * Sits between the presenter and AllChatsView. Each method wraps its call in a command, records it
 * in viewCommands, forwards it to every attached view and then marks it applied. With no view
 * attached, the command stays recorded for replay on attach. setData and setRefreshDisabled keep
 * only their latest call, while showAuth is one-execution.
 */
package com.valvorix.betting.chat.presentation.screen.all_chats

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AllChatsView$$State` : MvpViewState<AllChatsView>(), AllChatsView {

    override fun setData(chatsDataList: List<DisplayableItem>) {
        val command = SetDataCommand(chatsDataList)
        // Recording happens before the view check, so a call made while no view is attached still
        // reaches the next view that attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setData(chatsDataList) }
        viewCommands.afterApply(command)
    }

    override fun setRefreshDisabled(disabled: Boolean) {
        val command = SetRefreshDisabledCommand(disabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setRefreshDisabled(disabled) }
        viewCommands.afterApply(command)
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAuth() }
        viewCommands.afterApply(command)
    }

    inner class SetDataCommand(@JvmField val chatsDataList: List<DisplayableItem>) :
        ViewCommand<AllChatsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllChatsView) {
            view.setData(chatsDataList)
        }
    }

    inner class SetRefreshDisabledCommand(@JvmField val disabled: Boolean) :
        ViewCommand<AllChatsView>("setRefreshDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllChatsView) {
            view.setRefreshDisabled(disabled)
        }
    }

    inner class ShowAuthCommand :
        ViewCommand<AllChatsView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AllChatsView) {
            view.showAuth()
        }
    }

}
