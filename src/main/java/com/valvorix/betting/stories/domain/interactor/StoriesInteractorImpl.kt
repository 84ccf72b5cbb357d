/*
 * Keeps an in-memory story list and the id of the last opened story. getStories reads both only
 * when its Single is subscribed, so it sees the state at that moment. storyWatched records the
 * opened story, adds its id to the watched set in preferences, swaps in a watched copy and emits a
 * copied list through a subject.
 */
package com.valvorix.betting.stories.domain.interactor

import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.stories.domain.model.StoryType
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class StoriesInteractorImpl(private val utils: PreferenceUtils) : StoriesInteractor {
    private var stories: List<Story>  = emptyList()
    private var lastSelectedStory: String = ""
    private var storiesNotificationSubject: Subject<List<Story>> = PublishSubject.create()

    override fun getStories(): Single<Pair<List<Story>, String>> {
        return Single.fromCallable {
            // Keeps only REGULAR stories with at least one slide. The selected id is empty until
            // storyWatched sets lastSelectedStory.
            stories.filter { it.type == StoryType.REGULAR && it.slides.isNotEmpty() } to lastSelectedStory
        }
    }

    override fun storyWatched(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside the stories list.
        val story = stories[index]
        // Set before the watched check, so reopening an already watched story still updates the
        // selection.
        lastSelectedStory = story.id

        if (story.watched) {
            return
        }

        with(utils) {
            watchedStories = watchedStories.toMutableSet().apply { add(story.id) }
        }

        // Builds a new list holding a watched copy, so Story instances already handed out keep
        // their old flag.
        stories = stories.toMutableList().apply {
            set(index, story.copy(watched = true))
        }

        // Subscribers receive copies of the stories, not the stored instances
        storiesNotificationSubject.onNext(stories.map { it.copy() })
    }

}
