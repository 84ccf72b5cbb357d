/*
 * Loads the stories once, when the first view attaches, and then handles page and slide events
 * from the view. The list and the current id go into lateinit fields, and the slide map is built
 * from them, so the other methods must run only after dataLoaded has fired. A one-shot flag can
 * skip the analytics for the next page change.
 */
package com.valvorix.betting.story.presentation.screen

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.stories.domain.interactor.StoriesInteractor
import com.valvorix.betting.stories.domain.model.Story

class StoriesMainPresenter(private val storiesInteractor: StoriesInteractor) :
    BaseMvpPresenter<StoriesMainView>() {

    private lateinit var storiesList: List<Story>
    private lateinit var currentStoryId: String
    // Suppresses the analytics event for the next page change when it comes from a fake drag
    private var isFakeDragAnalytics = false
    /**
     * Built on first access, with every story id mapped to slide 0. It throws if it is read before
     * storiesList is set.
     */
    private val storiesCurrentSlideMap: MutableMap<String, Int> by lazy {
        storiesList.associateBy({ it.id }, { 0 }).toMutableMap()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addToDisposables(
            storiesInteractor.getStories().subscribe(
                {
                    storiesList = it.first
                    currentStoryId = it.second
                    // Gives -1 when no story has currentStoryId.
                    val currentStoryPosition = storiesList.indexOfFirst { it.id == currentStoryId }
                    viewState.dataLoaded(storiesList, currentStoryId, currentStoryPosition)
                },
                {
                    AppLogger.error(it)
                    viewState.closeScreen()
                },
            )
        )
    }

    fun onPageSelected(position: Int, prevStoryPosition: Int) {
        storiesInteractor.storyWatched(position)
        // Sends the slide last stored for the story being left. The flag is position >
        // prevStoryPosition, so moving to 3 from 2 gives true.
        if (!isFakeDragAnalytics) viewState.sendStoryShowedAnalytics(
            storiesCurrentSlideMap[storiesList[prevStoryPosition].id],
            position > prevStoryPosition
        )
        // Reset on every call, so the flag covers one page change only.
        isFakeDragAnalytics = false
    }

    fun setFakeDragAnalytics(isFakeDragAnalytics: Boolean) {
        this.isFakeDragAnalytics = isFakeDragAnalytics
    }

    fun setStoriesCurrentSlideMap(id: String, position: Int) {
        storiesCurrentSlideMap[id] = position
    }

    /**
     * Returns nothing. It pushes the stored slide to the view, or 0 for an unknown id.
     */
    fun getStoriesCurrentSlideMap(id: String) {
        val position = storiesCurrentSlideMap[id] ?: 0
        viewState.restoreStoriesCurrentSlideMap(position)
    }
}
