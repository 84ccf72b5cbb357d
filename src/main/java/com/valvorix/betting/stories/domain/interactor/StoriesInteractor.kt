/*
 * Contract for reading the stories together with the last selected story id, and for marking a
 * story watched by its position.
 */
package com.valvorix.betting.stories.domain.interactor

import com.valvorix.betting.stories.domain.model.Story
import io.reactivex.Single

interface StoriesInteractor {
    fun getStories(): Single<Pair<List<Story>, String>>
    fun storyWatched(index: Int)
}
