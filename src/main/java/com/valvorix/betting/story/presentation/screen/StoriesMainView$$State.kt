/*
 * Stands between StoriesMainPresenter and its views. Each call becomes a command that is offered
 * to the command queue, forwarded to every attached view and then marked as applied. All four
 * commands use the one-execution strategy. So a command waits while no view is attached, and it is
 * dropped once applied instead of being replayed on reattach.
 */
package com.valvorix.betting.story.presentation.screen

import com.valvorix.betting.stories.domain.model.Story
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `StoriesMainView$$State` : MvpViewState<StoriesMainView>(), StoriesMainView {

    override fun dataLoaded(storiesList: List<Story>, currentStoryId: String, initStoryPosition: Int) {
        val command = DataLoadedCommand(storiesList, currentStoryId, initStoryPosition)
        // beforeApply runs before the hasNotView check. With no view attached, the command stays
        // queued and is delivered when a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.dataLoaded(storiesList, currentStoryId, initStoryPosition)
        }

        // Reached only after the views got the call. It removes the command so it is not sent
        // again.
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    /**
     * lastStorySlidePosition is null when the presenter's map has no entry for the story id.
     */
    override fun sendStoryShowedAnalytics(lastStorySlidePosition: Int?, left: Boolean) {
        val command = SendStoryShowedAnalyticsCommand(lastStorySlidePosition, left)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.sendStoryShowedAnalytics(lastStorySlidePosition, left)
        }

        viewCommands.afterApply(command)
    }

    override fun restoreStoriesCurrentSlideMap(position: Int) {
        val command = RestoreStoriesCurrentSlideMapCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.restoreStoriesCurrentSlideMap(position)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the arguments so a view that attaches later gets the same values. The string is the
     * command's tag.
     */
    inner class DataLoadedCommand(
        val storiesList: List<Story>,
        val currentStoryId: String,
        val initStoryPosition: Int
    ) : ViewCommand<StoriesMainView>("dataLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoriesMainView) {
            view.dataLoaded(storiesList, currentStoryId, initStoryPosition)
        }
    }

    inner class CloseScreenCommand : ViewCommand<StoriesMainView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoriesMainView) {
            view.closeScreen()
        }
    }

    inner class SendStoryShowedAnalyticsCommand(
        val lastStorySlidePosition: Int?,
        val left: Boolean
    ) : ViewCommand<StoriesMainView>("sendStoryShowedAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoriesMainView) {
            view.sendStoryShowedAnalytics(lastStorySlidePosition, left)
        }
    }

    /**
     * Keeps the restored slide index for a view that attaches after the presenter sent it.
     */
    inner class RestoreStoriesCurrentSlideMapCommand(
        val position: Int
    ) : ViewCommand<StoriesMainView>("restoreStoriesCurrentSlideMap", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoriesMainView) {
            view.restoreStoriesCurrentSlideMap(position)
        }
    }
}
