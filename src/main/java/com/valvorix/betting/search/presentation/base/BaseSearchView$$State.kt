/*
 * Moxy view state that stands in for BaseSearchView between presenter and screen. Each method
 * wraps its arguments in a ViewCommand, registers it with viewCommands, returns early if no view
 * is attached, and otherwise calls every attached view before calling afterApply. The command's
 * strategy decides what a view that attaches later gets replayed. setData keeps only its latest
 * list, and the other commands are delivered once.
 */
package com.valvorix.betting.search.presentation.base

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BaseSearchView$$State` : MvpViewState<BaseSearchView>(), BaseSearchView {
    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        // The command is registered before the view check, so it is still queued when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // More than one view can be attached, and each one receives the call.
        views.forEach { it.setData(data) }
        // afterApply lets the strategy drop one-shot commands after delivery; the early return
        // skips it, so an undelivered command stays pending.
        viewCommands.afterApply(command)
    }

    override fun onAddToFavorites(type: UserFavoriteType, model: FavoritesModel) {
        val command = OnAddToFavoritesCommand(type, model)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.onAddToFavorites(type, model) }
        viewCommands.afterApply(command)
    }

    override fun onChangeFavoritesError() {
        val command = OnChangeFavoritesErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.onChangeFavoritesError() }
        viewCommands.afterApply(command)
    }

    override fun onRemoveFromFavorites(type: UserFavoriteType, model: FavoritesModel) {
        val command = OnRemoveFromFavoritesCommand(type, model)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.onRemoveFromFavorites(type, model) }
        viewCommands.afterApply(command)
    }

    override fun onSearchError() {
        val command = OnSearchErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.onSearchError() }
        viewCommands.afterApply(command)
    }

    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        val command = ShowAuthCommand(initiator)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAuth(initiator) }
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new setData command replaces any earlier one with the same
     * tag, so a reattached view gets only the most recent list.
     */
    inner class SetDataCommand(@JvmField val data: List<DisplayableItem>) :
        ViewCommand<BaseSearchView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.setData(data)
    }

    /**
     * Under OneExecutionStateStrategy the command runs once, and it waits in the queue only while
     * no view is attached; the same holds for the error and auth commands below.
     */
    inner class OnAddToFavoritesCommand(@JvmField val type: UserFavoriteType, @JvmField val model: FavoritesModel) :
        ViewCommand<BaseSearchView>("onAddToFavorites", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.onAddToFavorites(type, model)
    }

    inner class OnChangeFavoritesErrorCommand :
        ViewCommand<BaseSearchView>("onChangeFavoritesError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.onChangeFavoritesError()
    }

    inner class OnRemoveFromFavoritesCommand(@JvmField val type: UserFavoriteType, @JvmField val model: FavoritesModel) :
        ViewCommand<BaseSearchView>("onRemoveFromFavorites", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.onRemoveFromFavorites(type, model)
    }

    inner class OnSearchErrorCommand :
        ViewCommand<BaseSearchView>("onSearchError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.onSearchError()
    }

    inner class ShowAuthCommand(@JvmField val initiator: AnalyticsAuthInitiator) :
        ViewCommand<BaseSearchView>("showAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseSearchView) = view.showAuth(initiator)
    }
}
