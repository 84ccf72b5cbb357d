/*
 * Moxy view state standing in for MatchesChatsView: each call is wrapped in a command object,
 * given to viewCommands so its strategy can queue or drop it, then forwarded to every attached
 * view. The command queue outlives view attachment, so the last state set while no view was
 * present is still delivered later. Calls from BaseChatsView and from MatchesChatsView are handled
 * the same way, differing only in the strategy their command class names.
 */
package com.valvorix.betting.chat.presentation.screen.matches_chats

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MatchesChatsView$$State` : MvpViewState<MatchesChatsView>(), MatchesChatsView {

    /**
     * SetRefreshDisabledCommand
     * */
    override fun setRefreshDisabled(
        disabled: Boolean
    ) {
        val command: ViewCommand<MatchesChatsView> = SetRefreshDisabledCommand(
            disabled = disabled
        )
        // beforeApply comes before the view check, so the command is recorded even while no view
        // is attached and can be replayed on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.setRefreshDisabled(
                value = disabled
            )
        }

        // afterApply is reached only when at least one view received the call; the early return
        // above skips it.
        viewCommands.afterApply(command)
    }

    override fun showAuth() {
        val command = ShowAuthCommand()
        viewCommands.beforeApply(command)

        // With no view, the command stays queued from beforeApply and runs once on the next
        // attach.
        if (hasNotView()) return

        for (view in views) {
            view.showAuth()
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops this command after it has run once, so an auth prompt is not
     * shown again when a view reattaches.
     */
    inner class ShowAuthCommand :
        ViewCommand<MatchesChatsView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MatchesChatsView) {
            view.showAuth()
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this type, so only the most recent
     * disabled flag is replayed.
     */
    inner class SetRefreshDisabledCommand(
        val disabled: Boolean
    ) : ViewCommand<MatchesChatsView>("setRefreshDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchesChatsView) {
            view.setRefreshDisabled(
                value = disabled
            )
        }
    }

    /**
     * SetHasLiveMatchCommand
     * */
    override fun setHasLiveMatch(
        hasMatch: Boolean
    ) {
        val command: ViewCommand<MatchesChatsView> = SetHasLiveMatchCommand(
            hasMatch = hasMatch
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.setHasLiveMatch(
                hasMatch = hasMatch
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest live-match flag survives in the queue; earlier ones are replaced.
     */
    inner class SetHasLiveMatchCommand(
        val hasMatch: Boolean
    ) : ViewCommand<MatchesChatsView>("setHasLiveMatch", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchesChatsView) {
            view.setHasLiveMatch(
                hasMatch = hasMatch
            )
        }
    }

    /**
     * SetDataCommand
     * */
    override fun setData(
        chatsDataList: List<DisplayableItem>
    ) {
        val command: ViewCommand<MatchesChatsView> = SetDataCommand(
            chatsDataList = chatsDataList
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.setData(
                chatsDataList = chatsDataList
            )
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the other AddToEndSingle commands, a new setData call replaces the previous one, so a
     * reattached view gets just the last list.
     */
    inner class SetDataCommand(
        val chatsDataList: List<DisplayableItem>
    ) : ViewCommand<MatchesChatsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MatchesChatsView) {
            view.setData(
                chatsDataList = chatsDataList
            )
        }
    }
}
