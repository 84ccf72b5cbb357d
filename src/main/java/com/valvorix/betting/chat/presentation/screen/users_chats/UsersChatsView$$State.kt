/*
 * Records every UsersChatsView call as a Moxy ViewCommand and forwards it to each attached view,
 * so that a view attaching later gets the queued commands replayed. Each override builds its
 * command and passes it to viewCommands.beforeApply, which lets the command's strategy update the
 * queue. It then returns early if no view is attached, calls every attached view, and finally
 * calls afterApply. AddToEndSingleStrategy keeps only the latest command per tag, so setData and
 * setRefreshDisabled replay just their last arguments. OneExecutionStateStrategy drops its command
 * once it has been applied, so showAuth and showLoadMoreError reach a view only once.
 */
package com.valvorix.betting.chat.presentation.screen.users_chats

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UsersChatsView$$State` : MvpViewState<UsersChatsView>(), UsersChatsView {
    override fun setData(contestData: List<DisplayableItem>, cleanLoad: Boolean) {
        val command = SetDataCommand(contestData, cleanLoad)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue from beforeApply and afterApply is
        // skipped, so even a one-time command waits for the next view that attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setData(contestData, cleanLoad)
        }

        viewCommands.afterApply(command)
    }

    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoadMoreError()
        }

        viewCommands.afterApply(command)
    }

    override fun setRefreshDisabled(disable: Boolean) {
        val command = SetRefreshDisabledCommand(disable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setRefreshDisabled(disable)
        }

        viewCommands.afterApply(command)
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAuth()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAuthCommand :
        ViewCommand<UsersChatsView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UsersChatsView) {
            view.showAuth()
        }
    }

    inner class SetRefreshDisabledCommand(val disabled: Boolean) :
        ViewCommand<UsersChatsView>("setRefreshDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UsersChatsView) {
            view.setRefreshDisabled(disabled)
        }
    }

    inner class ShowLoadMoreErrorCommand :
        ViewCommand<UsersChatsView>(
            "showLoadMoreError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: UsersChatsView) {
            view.showLoadMoreError()
        }
    }

    inner class SetDataCommand(val contestData: List<DisplayableItem>, val cleanLoad: Boolean) :
        ViewCommand<UsersChatsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UsersChatsView) {
            view.setData(contestData, cleanLoad)
        }
    }
}
