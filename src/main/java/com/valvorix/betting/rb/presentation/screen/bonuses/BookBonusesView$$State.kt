/*
 * Records each BookBonusesView call as a command and forwards it to every attached view, so that
 * views attached later can still receive the stored state. Each method builds its command and
 * passes it to viewCommands.beforeApply. It then returns early if no view is attached; otherwise
 * it calls each view and then afterApply. Data and refresh commands use AddToEndSingleStrategy,
 * which keeps only the latest call of each kind. The error commands use OneExecutionStateStrategy,
 * so each one runs a single time.
 */
package com.valvorix.betting.rb.presentation.screen.bonuses

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BookBonusesView$$State` : MvpViewState<BookBonusesView>(), BookBonusesView {

    override fun setRefreshEnabled(isEnable: Boolean) {
        val command = SetRefreshEnabledCommand(isEnable)
        viewCommands.beforeApply(command)

        // Because this return comes after beforeApply, the command stays queued and is applied
        // when a view attaches.
        if (hasNotView()) return

        for (mView in views) {
            mView.setRefreshEnabled(isEnable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Its enabled value is fixed when the command is created and replayed unchanged through apply.
     */
    inner class SetRefreshEnabledCommand internal constructor(val enabled: Boolean) :
        ViewCommand<BookBonusesView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookBonusesView) {
            view.setRefreshEnabled(enabled)
        }
    }

    override fun setBonusesData(bonusesData: List<DisplayableItem>, hasMore: Boolean) {
        val command = SetBonusesDataCommand(bonusesData, hasMore)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (mView in views) {
            mView.setBonusesData(bonusesData, hasMore)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference it is given. A newer setBonusesData call replaces this command in
     * the queue.
     */
    inner class SetBonusesDataCommand internal constructor(
        val bonusesData: List<DisplayableItem>,
        val hasMore: Boolean
    ) : ViewCommand<BookBonusesView>("setBonusesData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookBonusesView) {
            view.setBonusesData(bonusesData, hasMore)
        }
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (mView in views) {
            mView.showError()
        }

        // Under the one-execution strategy, afterApply drops the command, so a reattached view
        // does not see the error again.
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand internal constructor() :
        ViewCommand<BookBonusesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookBonusesView) {
            view.showError()
        }
    }

    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (mView in views) {
            mView.showLoadMoreError()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLoadMoreErrorCommand internal constructor() :
        ViewCommand<BookBonusesView>("showLoadMoreError", OneExecutionStateStrategy::class.java) {
        /**
         * Runs when the command is replayed to a view that attaches after showLoadMoreError was
         * called while no view was attached.
         */
        override fun apply(view: BookBonusesView) {
            view.showLoadMoreError()
        }
    }
}
