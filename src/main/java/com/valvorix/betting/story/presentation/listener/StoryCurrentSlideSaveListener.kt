/*
 * Lets a story page store and request its current slide position by story id.
 */
package com.valvorix.betting.story.presentation.listener

interface StoryCurrentSlideSaveListener {
    fun saveCurrentSlidePosition(id: String, position: Int)
    fun checkForRestoreSlidePosition(id: String)
}
