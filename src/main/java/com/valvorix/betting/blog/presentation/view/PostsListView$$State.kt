/*
 * Implements PostsListView as a Moxy view state that records each call as a command and forwards
 * it to the attached views. Every method builds a command and passes it to
 * viewCommands.beforeApply. It returns early if no view is attached; otherwise it calls the same
 * method on each attached view and then calls afterApply. The command's strategy decides what is
 * kept. AddToEndSingle keeps only the newest command of its kind for replay. OneExecution drops a
 * command once it has been applied, so errors are not shown again when a view reattaches.
 */
package com.valvorix.betting.blog.presentation.view

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PostsListView$$State` : MvpViewState<PostsListView>(),
    PostsListView {

    override fun onPostsList(list: List<DisplayableItem>, withClearScrollListener: Boolean) {
        val command = OnPostsListCommand(list, withClearScrollListener)
        // The command is queued before the view check, so a call made with no view attached is
        // still delivered when a view attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply. A OneExecution command therefore stays queued until a
        // view receives it.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onPostsList(list, withClearScrollListener)
        }

        // afterApply runs only after every attached view has received the call. OneExecution
        // commands leave the queue at this point.
        viewCommands.afterApply(command)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setRefreshEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun setCategoriesVisible(visible: Boolean) {
        val command = SetCategoriesVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCategoriesVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun onLoadMoreError() {
        val command = OnLoadMoreErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onLoadMoreError()
        }

        viewCommands.afterApply(command)
    }

    override fun onPostsListError() {
        val command = OnPostsListErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onPostsListError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Error commands carry no data and are delivered once, so a reattached view does not show the
     * error again.
     */
    inner class OnPostsListErrorCommand :
        ViewCommand<PostsListView>(
            "onPostsListError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PostsListView) {
            view.onPostsListError()
        }
    }

    inner class OnLoadMoreErrorCommand :
        ViewCommand<PostsListView>(
            "onLoadMoreError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PostsListView) {
            view.onLoadMoreError()
        }
    }

    /**
     * A newer visibility command replaces any earlier one of the same kind, so only the latest
     * value is replayed.
     */
    inner class SetCategoriesVisibleCommand(@JvmField val visible: Boolean) :
        ViewCommand<PostsListView>(
            "setCategoriesVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PostsListView) {
            view.setCategoriesVisible(visible)
        }
    }

    /**
     * Like categories visibility, only the most recent enabled value survives for replay.
     */
    inner class SetRefreshEnabledCommand(@JvmField val enabled: Boolean) :
        ViewCommand<PostsListView>(
            "setRefreshEnabled",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PostsListView) {
            view.setRefreshEnabled(enabled)
        }
    }

    /**
     * The list reference is kept as passed, together with the flag. A reattached view receives the
     * latest list, not every list sent before it.
     */
    inner class OnPostsListCommand(
        @JvmField val list: List<DisplayableItem>,
        @JvmField val withClearScrollListener: Boolean
    ) :
        ViewCommand<PostsListView>(
            "onPostsList",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PostsListView) {
            view.onPostsList(list, withClearScrollListener)
        }
    }
}
