/*
 * Lists what the stories presenter can ask the screen to do. @OneExecution delivers each call
 * once, and holds it until a view is attached.
 */
package com.valvorix.betting.story.presentation.screen

import com.valvorix.betting.stories.domain.model.Story
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface StoriesMainView : MvpView {

    @OneExecution
    fun dataLoaded(storiesList: List<Story>, currentStoryId: String, initStoryPosition: Int)

    @OneExecution
    fun closeScreen()

    @OneExecution
    fun sendStoryShowedAnalytics(lastStorySlidePosition: Int?, left: Boolean)

    @OneExecution
    fun restoreStoriesCurrentSlideMap(position: Int)
}
